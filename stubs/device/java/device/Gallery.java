// Stands in for the phone's photo gallery: a few pictures in its DCIM/Camera folder, listed by the
// media store's images table (content://media/external/images/media), newest first.
package device;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class Gallery extends ContentProvider {

    public static final int PICTURES = 3;

    /** Puts the pictures on the phone and lets the media store answer for them. */
    static void install() {
        File dir = folder();
        dir.mkdirs();
        for (int i = 1; i <= PICTURES; i++) {
            File file = new File(dir, "IMG_" + i + ".png");
            if (!file.isFile()) {
                BufferedImage image = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
                java.awt.Graphics2D g = image.createGraphics();
                g.setColor(Color.getHSBColor(i / (float) PICTURES, 0.6f, 0.9f));
                g.fillRect(0, 0, 320, 240);
                g.dispose();
                try {
                    ImageIO.write(image, "png", file);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        Robolectric.buildContentProvider(Gallery.class).create(MediaStore.AUTHORITY);
    }

    private static File folder() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] columns = projection != null ? projection : new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED};
        MatrixCursor cursor = new MatrixCursor(columns);
        if (!uri.getPath().startsWith("/external/images/media")) {
            return cursor;
        }
        for (int i = PICTURES; i >= 1; i--) {
            File file = new File(folder(), "IMG_" + i + ".png");
            Object[] row = new Object[columns.length];
            for (int c = 0; c < columns.length; c++) {
                switch (columns[c]) {
                    case MediaStore.Images.Media._ID:
                        row[c] = i;
                        break;
                    case MediaStore.Images.Media.DATA:
                        row[c] = file.getAbsolutePath();
                        break;
                    case MediaStore.Images.Media.DISPLAY_NAME:
                        row[c] = file.getName();
                        break;
                    case MediaStore.Images.Media.DATE_ADDED:
                        row[c] = 1700000000L + i * 60;
                        break;
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
