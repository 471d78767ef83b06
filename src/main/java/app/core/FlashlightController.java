/*
 * Switches the torch of the first camera that reports a flash, and keeps an open flag for the
 * state this object last set.
 */
package app.core;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

/**
 * The torch of the first camera that has a flash, switched through CameraManager.
 */
public class FlashlightController {

    private final Context context;
    private boolean open;

    public FlashlightController(Context context) {
        this.context = context;
    }

    public boolean isOpen() {
        return open;
    }

    public void turnOn() {
        setTorch(true);
    }

    public void turnOff() {
        setTorch(false);
    }

    private void setTorch(boolean on) {
        try {
            CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            for (String id : cameraManager.getCameraIdList()) {
                Boolean hasFlash = cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                // A camera without the FLASH_INFO_AVAILABLE key gives null and is skipped; the
                // loop stops at the first camera with a flash.
                if (Boolean.TRUE.equals(hasFlash)) {
                    cameraManager.setTorchMode(id, on);
                    // Updated only after setTorchMode returns, so with no flash camera or an
                    // exception the flag keeps its old value.
                    open = on;
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
