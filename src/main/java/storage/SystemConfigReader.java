package storage;

import java.io.File;

import common.StringUtil;

/**
 * 系统配置读取工具
 */
public final class SystemConfigReader {

    /**
     * 获取指定 key 的配置值
     * @param configKey 配置键
     * @return 配置值
     */
    public static String readConfig(String configKey) {
        // Starts empty so a throwing ConfigReader.read falls through to the file lookup below.
        String result = "";

        try {
            // 先尝试直接读取配置值
            result = ConfigReader.read(configKey);
        } catch (Throwable ignored) {}

        // 读取失败或为空时，改从 .SystemConfig 路径读取
        if (StringUtil.isEmpty(result)) {
            // For example, key "foo" with a "/" separator gives the relative path
            // ".SystemConfig/foo".
            String filePath = ".SystemConfig" + File.separator + configKey;
            result = ConfigPaths.read(filePath);
        }

        return result;
    }
}
