/*
 * Wrapper around the old android.hardware.Camera API, tied to one TextureView. start opens the
 * camera and starts preview now or when the texture becomes available. setFlash and takePicture
 * act only while a camera is open, and release stops and frees it. Photos are written as JPEG to
 * the cache directory, and their path is handed to PictureCallback on the UI thread.
 */
package com.telrivo.lan.tgf.baidu;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.TextureView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 相机控制：在TextureView上预览，闪光灯开关，拍照保存为JPEG。
 */
public class CameraController {
    private final Activity activity;
    private final TextureView textureView;
    /**
     * Null until start opens a camera and again after release; every method checks it before use.
     */
    private Camera camera;
    private PictureCallback pictureCallback;

    public CameraController(Activity activity, TextureView textureView) {
        this.activity = activity;
        this.textureView = textureView;
    }

    /**
     * 拍照完成回调，在主线程调用，参数为照片路径。
     */
    public interface PictureCallback {
        void onPictureTaken(String picturePath);
    }

    public void setPictureCallback(PictureCallback pictureCallback) {
        this.pictureCallback = pictureCallback;
    }

    /**
     * 打开相机；纹理已可用时立即预览，否则等纹理可用后再预览。
     */
    public void start() {
        try {
            // Camera.open opens the first back-facing camera and returns null when there is none.
            camera = Camera.open();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // If opening failed or no camera exists, start does nothing, and later calls are no-ops.
        if (camera == null) {
            return;
        }
        // An already available texture is used at once; otherwise the listener starts preview when
        // the texture appears.
        if (textureView.isAvailable()) {
            startPreview(textureView.getSurfaceTexture());
            return;
        }
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                startPreview(surface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Returning true lets the TextureView release the surface texture after this
                // callback.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
    }

    private void startPreview(SurfaceTexture surface) {
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewTexture(surface);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开或关闭闪光灯（常亮模式）。
     */
    public void setFlash(boolean on) {
        if (camera == null) {
            return;
        }
        // Parameters are read, changed and written back, so other settings keep their current
        // values.
        Camera.Parameters parameters = camera.getParameters();
        // Torch mode keeps the light on continuously instead of firing it only during a shot.
        parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
    }

    /**
     * 拍照，JPEG写入缓存目录后回调其路径。
     */
    public void takePicture() {
        if (camera == null) {
            return;
        }
        // Only the JPEG callback is given; the raw and shutter callbacks are null.
        camera.takePicture(null, null, (data, cam) -> {
            // A millisecond timestamp in the file name keeps shots apart.
            File file = new File(activity.getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(data);
            } catch (IOException e) {
                e.printStackTrace();
                // If the write fails, no callback is made.
                return;
            }
            activity.runOnUiThread(() -> {
                // A release between the shot and this task drops the result, because camera is
                // then null.
                if (camera != null && pictureCallback != null) {
                    pictureCallback.onPictureTaken(file.getAbsolutePath());
                }
            });
        });
    }

    /**
     * Preview is stopped before the camera is freed, and camera is set to null so repeated release
     * calls and later calls are no-ops.
     */
    public void release() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
