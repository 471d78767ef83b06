/*
 * Holds one shared VoiceFileInfo, created with the class and reached through
 * getInstance().getInfo(), so every caller works on the same object.
 */
package core;

import app.core.ScannedFiles;

/**
 * Chat voice files found by the WeChat scan.
 */
public class VoiceFileManager {
    private static final VoiceFileManager INSTANCE = new VoiceFileManager();
    private final VoiceFileInfo info = new VoiceFileInfo();

    public static VoiceFileManager getInstance() {
        return INSTANCE;
    }

    public VoiceFileInfo getInfo() {
        return info;
    }

    public static class VoiceFileInfo extends ScannedFiles {
    }
}
