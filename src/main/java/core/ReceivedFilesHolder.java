package core;

/**
 * Files received in chats (WeChat's Download folder), found by the WeChat scan.
 */
public class ReceivedFilesHolder {
    private static final ReceivedFilesHolder INSTANCE = new ReceivedFilesHolder();
    private final VoiceFileManager.VoiceFileInfo info = new VoiceFileManager.VoiceFileInfo();

    public static ReceivedFilesHolder getInstance() {
        return INSTANCE;
    }

    public VoiceFileManager.VoiceFileInfo getInfo() {
        return info;
    }
}
