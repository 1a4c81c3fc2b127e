package cn.melrolin.tfblue.host;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaStore;

import java.io.FileNotFoundException;

/**
 * The JVM host's stand-in for the gallery's "add this picture file": on a device MediaStore decodes the file with
 * ImageDecoder, which Robolectric's graphics can't do from a file; here BitmapFactory decodes it and the gallery
 * takes the picture as Android's own insertImage(bitmap) does. Robolectric's getBitmap is kept.
 */
@Implements(MediaStore.Images.Media.class)
public class ShadowMediaImages extends ShadowMediaStore.ShadowImages.ShadowMedia {

    @Implementation
    protected static String insertImage(ContentResolver resolver, String imagePath, String name, String description)
            throws FileNotFoundException {
        Bitmap picture = BitmapFactory.decodeFile(imagePath);
        if (picture == null) {
            throw new FileNotFoundException("Failed to decode " + imagePath);
        }
        return MediaStore.Images.Media.insertImage(resolver, picture, name, description);
    }
}
