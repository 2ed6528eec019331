package image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Shrinks a photo before upload: the image is scaled down, keeping its proportions, until it fits
 * within the maximum width and height, and written in the chosen format to the app's cache.
 * Images that already fit are only re-encoded.
 */
public class ImageCompressor {

    public final Context context;
    public final float maxWidth;
    public final float maxHeight;
    public final int quality;
    public final Bitmap.CompressFormat compressFormat;
    public final File destinationDir;

    public ImageCompressor(Builder builder) {
        this.context = builder.context;
        this.maxWidth = builder.maxWidth;
        this.maxHeight = builder.maxHeight;
        this.quality = builder.quality;
        this.compressFormat = builder.compressFormat;
        // Every compressed copy goes into one subfolder of the app cache, which is created on
        // first use.
        this.destinationDir = new File(builder.context.getCacheDir(), "compressed");
    }

    /**
     * Writes the compressed copy and returns it. If the image cannot be read or written the
     * original file is returned, so an upload still has something to send.
     */
    public File compressToFile(File source) {
        // A null, missing or non-file source is handed back unchanged.
        if (source == null || !source.isFile()) {
            return source;
        }
        Bitmap bitmap = decodeScaled(source);
        if (bitmap == null) {
            return source;
        }
        // This early return has to free the bitmap itself; past this point the finally block does
        // it.
        if (!destinationDir.isDirectory() && !destinationDir.mkdirs()) {
            bitmap.recycle();
            return source;
        }
        // The timestamp keeps repeated compressions of one file apart, and the extension follows
        // the output format, e.g. photo.png written as JPEG becomes photo_<millis>.jpg.
        File target = new File(destinationDir, baseName(source.getName()) + "_" + System.currentTimeMillis() + extension());
        OutputStream out = null;
        try {
            out = new FileOutputStream(target);
            if (!bitmap.compress(compressFormat, quality, out)) {
                return source;
            }
            out.flush();
            return target;
        } catch (IOException e) {
            return source;
        } finally {
            // Recycled on every path, once compress has finished with it.
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** Same as {@link #compressToFile}. */
    public File compress(File source) {
        return compressToFile(source);
    }

    /** Decodes the image at a size that fits within maxWidth x maxHeight. */
    public Bitmap decodeScaled(File source) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), bounds);
        int width = bounds.outWidth;
        int height = bounds.outHeight;
        // A size of 0 or less means the file could not be read as an image.
        if (width <= 0 || height <= 0) {
            return null;
        }
        // Capped at 1, so small images are never enlarged. Example: 4000 x 3000 with the 720 x 960
        // defaults gives min(0.18, 0.32) = 0.18, so the target is 720 x 540.
        float ratio = Math.min(1f, Math.min(maxWidth / width, maxHeight / height));
        // At least one pixel per side, even for very thin images.
        int targetWidth = Math.max(1, Math.round(width * ratio));
        int targetHeight = Math.max(1, Math.round(height * ratio));

        // Decode at the largest power-of-two reduction that stays at or above the target size.
        int sampleSize = 1;
        // Example for 4000 x 3000 to 720 x 540: halving to 2000 x 1500 and then 1000 x 750 still
        // fits, but 500 is too narrow, so sampleSize is 4.
        while (width / (sampleSize * 2) >= targetWidth && height / (sampleSize * 2) >= targetHeight) {
            sampleSize *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        // Sampling only reduces in whole steps, so the result is usually still larger than the
        // target and is scaled below.
        Bitmap decoded = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (decoded == null) {
            return null;
        }
        // Skips the extra copy when sampling already hit the target exactly.
        if (decoded.getWidth() == targetWidth && decoded.getHeight() == targetHeight) {
            return decoded;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(decoded, targetWidth, targetHeight, true);
        // createScaledBitmap may hand back the same bitmap, so the old one is recycled only when a
        // new one was made.
        if (scaled != decoded) {
            decoded.recycle();
        }
        return scaled;
    }

    public String extension() {
        if (compressFormat == Bitmap.CompressFormat.PNG) {
            return ".png";
        }
        if (compressFormat == Bitmap.CompressFormat.JPEG) {
            return ".jpg";
        }
        // Every other format, such as the WEBP variants, gets .webp.
        return ".webp";
    }

    public static String baseName(String name) {
        int dot = name.lastIndexOf('.');
        // A leading dot, as in .nomedia, counts as part of the name and not as an extension.
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * Settings of a compressor. Defaults: at most 720 x 960 pixels, JPEG at quality 80. Each
     * setting has a set-prefixed and a short name.
     */
    public static class Builder {
        public final Context context;
        public float maxWidth = 720f;
        public float maxHeight = 960f;
        public int quality = 80;
        public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMaxWidth(float maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder maxWidth(float maxWidth) {
            return setMaxWidth(maxWidth);
        }

        public Builder setMaxHeight(float maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        public Builder maxHeight(float maxHeight) {
            return setMaxHeight(maxHeight);
        }

        /** 0 to 100; ignored by lossless formats such as PNG. */
        public Builder setQuality(int quality) {
            this.quality = quality;
            return this;
        }

        public Builder quality(int quality) {
            return setQuality(quality);
        }

        public Builder setCompressFormat(Bitmap.CompressFormat format) {
            this.compressFormat = format;
            return this;
        }

        public Builder format(Bitmap.CompressFormat format) {
            return setCompressFormat(format);
        }

        public ImageCompressor build() {
            return new ImageCompressor(this);
        }
    }
}
