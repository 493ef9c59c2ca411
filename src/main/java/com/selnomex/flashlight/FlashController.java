/*
 * Drives the flash LED through the old Camera API. openCamera must run first: it opens the camera,
 * caches its Parameters and, from Honeycomb on, gives the preview a texture. turnOn and turnOff
 * then write a flash mode into the cached Parameters, push them, start the preview and record the
 * result in lightOn. Each of these re-checks the flash feature, and releaseCamera frees the
 * camera. On a device without a flash, openCamera shows an alert and leaves the camera unopened.
 */
package com.selnomex.flashlight;

import static android.content.pm.PackageManager.FEATURE_CAMERA_FLASH;
import static android.hardware.Camera.Parameters.FLASH_MODE_AUTO;
import static android.hardware.Camera.Parameters.FLASH_MODE_OFF;
import static android.hardware.Camera.Parameters.FLASH_MODE_ON;
import static android.hardware.Camera.Parameters.FLASH_MODE_TORCH;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.os.Build;

import java.io.IOException;

/**
 * Basic handler to open camera and control flash action
 *
 */
 @TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class FlashController {
	
	
   
    private Context context;
    private Camera camera;
    private Parameters parameters;
    
    /**
     * Written only by turnOn and turnOff; StrobeTask reads it through isLightOn to choose the next
     * strobe phase.
     */
    private boolean lightOn;
    
    public FlashController(Context context) {   
        this.context = context;
        
    }
    
    
    public boolean isLightOn() {
        return lightOn;
    }

    //check if the device has light flash or not
 public boolean hasFlash() {
        // This lookup runs on every turnOn and turnOff, so both do nothing on a device without a
        // flash.
        return context.getApplicationContext().getPackageManager()
                .hasSystemFeature(FEATURE_CAMERA_FLASH);
    }

    //this method used to open the camera
    public void openCamera() {
        if (hasFlash()) {
            try {
                camera = Camera.open();
                parameters = camera.getParameters();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {//attach surface texture
                    // Gives the preview an output target, so the startPreview calls in turnOn and
                    // turnOff can run; nothing appears on screen.
                    camera.setPreviewTexture(new SurfaceTexture(0));
                }
            } catch (IOException ex) {
                // Only the trace is printed; camera and parameters keep whatever was assigned
                // before the failure.
                ex.printStackTrace();
            }
        } else {
            // The camera is never opened on this path, so camera and parameters stay null.
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            AlertDialog alert = builder.create();
            alert.setTitle("Lamp Error");
            alert.setMessage("Sorry ! your device doesn't have flashlight LED . ");
            alert.setButton("OK", new ErrorDialogListener(this));
            alert.show();

        }
    }
    
   
    //turn on lamp flash light
    public void turnOn() {
        if (hasFlash()){
            // Every branch writes a mode back, starts the preview and sets lightOn. After turnOff
            // stores FLASH_MODE_OFF, the next call matches none of the three tests and falls to
            // the last branch, which selects torch.
            if (parameters.getFlashMode() == FLASH_MODE_AUTO) {
                parameters.setFlashMode(FLASH_MODE_AUTO);
                camera.setParameters(parameters);
                camera.startPreview();
                lightOn = true;
            } else if (parameters.getFlashMode() == FLASH_MODE_ON) {
                parameters.setFlashMode(FLASH_MODE_ON);
                camera.setParameters(parameters);
                camera.startPreview();
                lightOn = true;
            } else if (parameters.getFlashMode() == FLASH_MODE_TORCH) {
                parameters.setFlashMode(FLASH_MODE_TORCH);
                camera.setParameters(parameters);
                camera.startPreview();
                lightOn = true;
            } else {
                parameters.setFlashMode(FLASH_MODE_TORCH);
                camera.setParameters(parameters);
                camera.startPreview();
                lightOn = true;
            }
        }
        

    }


    //turn off lamp light
    public void turnOff() {
        if (hasFlash()) {
            // Clears lightOn, so the next strobe cycle turns the light back on when the delay is
            // not 0.
            parameters.setFlashMode(FLASH_MODE_OFF);
            camera.setParameters(parameters);
            camera.startPreview();
            lightOn = false;

        }
        
      
        
    }

    //release the camera, so it can be opened again
    public void releaseCamera() {
        // Null when the device has no flash, so this check lets releaseCamera run even when
        // openCamera opened nothing.
        if (camera != null) {
            camera.release();
        }
    }
    
    }
