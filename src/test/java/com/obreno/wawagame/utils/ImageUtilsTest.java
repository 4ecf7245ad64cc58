/*
 * Drives ImageUtils.chooseImage on the launched game for an invalid action, the album and the
 * camera. It checks the intent each one starts and delivers a result through the shadow activity.
 * Each result must lead, after a delay, to one event carrying the path of a halved JPEG. Setup
 * drains the activities already started, so each later getNextStartedActivityForResult sees only
 * what chooseImage started.
 */
package com.obreno.wawagame.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.obreno.wawagame.config.SDKConst;
import com.obreno.wawagame.start.Device;
import com.obreno.wawagame.testing.Events;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

import javax.imageio.ImageIO;

/**
 * J15 choose an image, on the running game activity.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageUtilsTest {

    private Activity game;

    @Before
    public void startTheGame() {
        game = new Device().launchAndFollow();
        // Forgets what was started before (the game, its permission request).
        while (shadowOf(game).getNextStartedActivityForResult() != null) {
        }
    }

    /**
     * A real 2400x1200 PNG picture, as a gallery or camera leaves it.
     */
    private static void writePicture(File file) throws Exception {
        // The folder is created first, because ImageIO.write needs it to exist.
        file.getParentFile().mkdirs();
        // An all-black picture: only its size matters to the scaling checked later.
        ImageIO.write(new BufferedImage(2400, 1200, BufferedImage.TYPE_INT_RGB), "png", file);
    }

    /**
     * Checks that 1.5 s after the result the path of the scaled JPEG is sent under eventName.
     */
    private static void checkPathSent(String eventName) throws IOException {
        // Nothing is sent by 1.4 s and one event is sent by 1.6 s, so the send is delayed to a
        // point between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertTrue(Events.params(eventName).isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(1, Events.params(eventName).size());
        String path = Events.params(eventName).get(0);
        // The path is fixed under the writable path, whatever the source picture was.
        assertEquals(new File(StorageUtils.getWritablePath(), "ww_uploadhead.png").getAbsolutePath(), path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        assertEquals(1200, options.outWidth);
        // 2400x1200 becomes 1200x600: both sides are halved and the aspect ratio is kept.
        assertEquals(600, options.outHeight);
        byte[] jpeg = Files.readAllBytes(new File(path).toPath());
        // A JPEG starts with the bytes FF D8, so the file is a JPEG despite its .png name.
        assertEquals(0xFFD8, ((jpeg[0] & 0xFF) << 8) | (jpeg[1] & 0xFF));
    }

    /**
     * One test: ImageUtils keeps its folders in static finals from the first time it is loaded,
     * while Robolectric gives each test new folders. The pom runs this class in its own JVM.
     */
    @Test
    public void albumAndCameraPicturesAreScaledWrittenAndTheirPathsSent() throws Exception {
        // Action 0 is refused and starts no activity.
        assertFalse(ImageUtils.chooseImage("{\"action\":0,\"eventName\":\"onNothing\"}"));
        assertNull(shadowOf(game).getNextStartedActivityForResult());

        assertTrue(ImageUtils.chooseImage("{\"action\":1,\"eventName\":\"onAlbum\"}"));
        ShadowActivity.IntentForResult album = shadowOf(game).getNextStartedActivityForResult();
        // Action 1 opens the document picker for any image type, under the album request code.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, album.intent.getAction());
        assertEquals("image/*", album.intent.getType());
        assertEquals(SDKConst.RequestCodeEnum.REQUEST_ALBUM.code(), album.requestCode);
        File picture = new File(StorageUtils.getExternalFilePath(), "gallery/photo.png");
        writePicture(picture);
        // The picture is handed back as a content Uri, as a document picker would hand it.
        Uri uri = FileProviderUtils.getUriForFile(game, picture);
        // A result under another request code is not ImageUtils' to handle.
        assertFalse(ImageUtils.onActivityResult(game, SDKConst.RequestCodeEnum.CAMERA.code(), Activity.RESULT_OK, new Intent().setData(uri)));
        // Delivers the picker's result under the album request to the game activity; the event
        // checked next shows that it reached ImageUtils.
        shadowOf(game).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(uri));
        checkPathSent("onAlbum");

        assertTrue(ImageUtils.chooseImage("{\"action\":2,\"eventName\":\"onCamera\"}"));
        // Without the camera permission, action 2 asks for it under the camera request code.
        assertEquals(SDKConst.RequestCodeEnum.CAMERA.code(), shadowOf(game).getLastRequestedPermission().requestCode);
        // Drops the one started activity this leaves, so the next line shows that no camera intent
        // was started.
        shadowOf(game).getNextStartedActivityForResult();
        assertNull(shadowOf(game).getNextStartedActivityForResult());

        shadowOf(game.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // With the permission granted and a camera reported, the capture intent is started.
        shadowOf(game.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        assertTrue(ImageUtils.chooseImage("{\"action\":2,\"eventName\":\"onCamera\"}"));
        ShadowActivity.IntentForResult camera = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera is given a Uri served by the app's FileProvider to write to.
        assertEquals(game.getPackageName() + ".fileprovider", output.getAuthority());
        // Writes the picture where the camera would have left it.
        writePicture(new File(StorageUtils.getExternalFilePath(), "original_cameral.png"));
        // A capture result carries no data; the picture is read from the file written above.
        shadowOf(game).receiveResult(camera.intent, Activity.RESULT_OK, null);
        checkPathSent("onCamera");

        // The refused action 0 never sent its event.
        assertTrue(Events.params("onNothing").isEmpty());
    }
}
