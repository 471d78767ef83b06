package com.quameza.app.main.file;

import com.cloud.wifi.fifth.app.R;

import core.ReceivedFilesHolder;
import core.VoiceFileManager;

import java.io.File;

/**
 * Grid of the files received in chats, with select-all, per-item selection and delete, as on the
 * chat voice screen.
 */
public class GridViewReceiveFilesActivity extends GridViewChatVoiceActivity {

  @Override
  public VoiceFileManager.VoiceFileInfo getFileInfo() {
    return ReceivedFilesHolder.getInstance().getInfo();
  }

  @Override
  public int getTitleRes() {
    return R.string.received_files;
  }

  @Override
  public void onFileClicked(File file) {
  }
}
