/*
 * Adds nothing to GrammarConfig and only passes the Context to the GrammarConfig constructor.
 */
package request;

import android.content.Context;

import app.route.GrammarConfig;

/**
 * Parameters of the spoken answer the charging-station list is waiting for; see
 * {@link GrammarConfig}.
 */
public class VoicePromptParams extends GrammarConfig {

    public VoicePromptParams(Context context) {
        super(context);
    }
}
