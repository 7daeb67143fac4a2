/*
 * Exercises real-name certification: taking the ID-card photo through DistinguishActivity with a
 * faked camera surface, then submitting name and ID number. The photograph helper registers a
 * front camera, opens the camera screen, drives the surface callbacks that start the preview, and
 * taps the shutter. It returns the camera activity so each test can wait for it to finish and hand
 * its result back to the form. The second test makes the photo folder impossible to create and
 * checks that the form still asks for a photo.
 */
package com.evlavik.lifebutler365.me;

import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.ui.activity.MainActivity;
import com.evlavik.lifebutler365.ui.activity.my.DistinguishActivity;
import com.evlavik.lifebutler365.ui.activity.my.PersonalInformationActivity;
import com.evlavik.lifebutler365.ui.activity.my.ReaSeriouslyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.util.ArrayList;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the personal information a member photographs the ID card (front camera, uploaded), then certifies
 * with name and ID number (c=1052, c=1011). A photo that cannot be saved is told and hands back no photo.
 */
public class RealNameTest extends MeTestCase {

    @Test
    public void photographsIdCardAndCertifies() throws Exception {
        loginWithToken("seed-token-1");
        MainActivity main = meTab().get();
        click(main, R.id.head_portrait_ll);
        ActivityController<PersonalInformationActivity> info = next(main, PersonalInformationActivity.class);
        click(info.get(), R.id.real_name_seriously_rl);
        ActivityController<ReaSeriouslyActivity> screen = next(info.get(), ReaSeriouslyActivity.class);
        ReaSeriouslyActivity form = screen.get();

        // Waiting for the camera screen to finish covers both taking the picture and uploading it.
        DistinguishActivity camera = photograph(form);
        waitUntil(camera::isFinishing);
        // Camera id 0 is the one photograph registered as front-facing, so the screen opened the
        // front camera.
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        // An uploaded file is checked to be stored under the /member/ path on the stub server.
        assertTrue(StubServer.files.keySet().iterator().next().startsWith("/member/"));
        // Delivers the camera screen's result to the form, whose label then changes to "already
        // photographed".
        result(screen, camera);
        assertEquals(string(R.string.Already_photographed), text(form, R.id.tv_pzh));

        type(form, R.id.et_name_rs, "李安");
        type(form, R.id.et_idcards_rs, "11010519491231002X");
        click(form, R.id.submit);
        waitUntil(form::isFinishing);
        assertEquals(string(R.string.Success_of_real_name_authentication), latestToast());
        assertEquals("李安", member("1").getString("name"));
        assertEquals("11010519491231002X", member("1").getString("idcardNo"));
        back(info);
        // Back on personal information, the real-name row now shows as certified.
        assertEquals(string(R.string.Certified), text(info.get(), R.id.real_name_seriously_tv));
    }

    @Test
    public void photoThatCannotBeSavedIsToldAndHandsBackNoPhoto() throws Exception {
        loginWithToken("seed-token-1");
        // Starts the form directly, without the Me tab, because this test only needs the camera
        // result path.
        ActivityController<ReaSeriouslyActivity> screen = Robolectric.buildActivity(ReaSeriouslyActivity.class).setup();
        // a file stands where the photos' folder should be made
        assertTrue(new File(Environment.getExternalStorageDirectory(), "ahapp_huirunworld").createNewFile());
        DistinguishActivity camera = photograph(screen.get());
        waitUntil(camera::isFinishing);
        // The failure toast is the photos_do_not_exist string with two dots appended.
        assertEquals(string(R.string.photos_do_not_exist) + "..", latestToast());
        result(screen, camera);
        // With no photo handed back, the label keeps asking the member to take one.
        assertEquals(string(R.string.Please_click_and_take_a_picture), text(screen.get(), R.id.tv_pzh));
    }

    /** Opens the camera from the form (front camera), lets its preview start and taps the shutter. */
    private static DistinguishActivity photograph(ReaSeriouslyActivity form) {
        // Camera id 0 is registered as front-facing before the tap, so that camera info is already
        // there when the camera screen opens.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        click(form, R.id.ll_pzh);
        DistinguishActivity camera = next(form, DistinguishActivity.class).get();
        ShadowSurfaceView.FakeSurfaceHolder surface = shadowOf((SurfaceView) camera.findViewById(R.id.surfaceView)).getFakeSurfaceHolder();
        // Robolectric never creates a real surface, so surfaceCreated is called by hand on each
        // registered callback. A copy is iterated so the loop is unaffected if a callback changes
        // the holder's list.
        for (SurfaceHolder.Callback callback : new ArrayList<>(surface.getCallbacks())) {
            callback.surfaceCreated(surface);
        }
        // The surface-changed event with a 480 by 640 RGBA size completes the preview setup the
        // camera screen waits for.
        surface.emitSurfaceChanged(PixelFormat.RGBA_8888, 480, 640);
        FrameLayout frame = (FrameLayout) camera.findViewById(R.id.FrameLayout1);
        ((ViewGroup) frame.getChildAt(frame.getChildCount() - 1)).getChildAt(0).performClick();
        return camera;
    }
}
