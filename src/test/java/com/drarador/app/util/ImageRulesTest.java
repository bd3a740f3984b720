package com.drarador.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.drarador.app.AppTest;
import com.drarador.app.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;

import standin.StandInServer;

/**
 * ImageLoader's sizing and cropping rules, and where its pictures come from.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageRulesTest extends AppTest {

    private static final int[] STRIPES = {0xFFFF0000, 0xFF00FF00, 0xFF0000FF, 0xFFFFFF00};

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void cropCenterCoversAndCentresOrCutsTheMiddleBand() {
        // Four upright stripes, 400x200, into a 100x100 square: scaled to cover, only the middle two remain.
        Bitmap covered = ImageLoader.cropCenter(stripes(400, 200, true), 100, 100, 0);
        assertEquals(100, covered.getWidth());
        assertEquals(100, covered.getHeight());
        assertEquals(STRIPES[1], covered.getPixel(25, 50));
        assertEquals(STRIPES[2], covered.getPixel(75, 50));

        // Four bands, stretched to 100x400, and the middle 200 rows cut out: the two middle bands.
        Bitmap band = ImageLoader.cropCenter(stripes(50, 100, false), 400, 100, 200);
        assertEquals(100, band.getWidth());
        assertEquals(200, band.getHeight());
        assertEquals(STRIPES[1], band.getPixel(50, 20));
        assertEquals(STRIPES[2], band.getPixel(50, 180));
    }

    @Test
    public void sampledDecodeHalvesByPowersOfTwoAndTakesItsWidthFromTheSizeAsked() throws Exception {
        String path = save(stripes(800, 600, true), "wide.png").getPath();
        ImageLoader loader = ImageLoader.getInstance(context);
        // Halved once to 400x300 (once more would be narrower than asked), then resized to exactly the size asked.
        assertSize(300, 100, loader.fetchBitmap(loader.requestUrl(path).resize(300, 100)));
        // Halved three times the width is 100 as asked, so the decode stands at 100x75.
        assertSize(100, 75, loader.fetchBitmap(loader.requestUrl(path).resize(100, 10)));
        // A size gives the width; the height keeps the picture's proportions.
        assertSize(240, 180, loader.fetchBitmap(loader.requestUrl(path).size(240)));
    }

    @Test
    public void centerCropRequestsAreCutToTheWidthAndHeightAsked() throws Exception {
        ImageLoader loader = ImageLoader.getInstance(context);
        String path = save(stripes(80, 60, true), "cropped.png").getPath();
        assertSize(120, 60, loader.fetchBitmap(loader.requestUrl(path).resize(120, 60).thumbnail(true)));
        assertSize(120, 60, loader.fetchBitmap(loader.requestResource(R.drawable.theme_bg_night).resize(120, 60).thumbnail(true)));
    }

    @Test
    public void failedDownloadGivesThePlaceholderPicture() throws Exception {
        StandInServer server = StandInServer.start(0);
        Bitmap placeholder = BitmapFactory.decodeResource(context.getResources(), R.drawable.image_loading_rectangle_placeholder);
        try {
            ImageLoader loader = ImageLoader.getInstance(context);
            Bitmap bitmap = loader.fetchBitmap(loader.requestUrl(server.baseUrl() + "/img/9999/full.png").resize(150, 100));
            assertTrue(placeholder.sameAs(bitmap));
        } finally {
            server.stop();
        }

        // A download cut off midway leaves nothing in the disk cache.
        try (ServerSocket socket = new ServerSocket(0)) {
            new Thread(() -> {
                try (Socket client = socket.accept()) {
                    BufferedReader request = new BufferedReader(new InputStreamReader(client.getInputStream()));
                    while (!request.readLine().isEmpty()) {
                    }
                    client.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\na\r\n0123456789\r\n".getBytes());
                } catch (IOException e) {
                }
            }).start();
            String url = "http://localhost:" + socket.getLocalPort() + "/cut.png";
            ImageLoader loader = ImageLoader.getInstance(context);
            assertTrue(placeholder.sameAs(loader.fetchBitmap(loader.requestUrl(url).resize(150, 100))));
            assertFalse(new DiskCache(context, "PostMaker" + File.separator + "Temporary").fileFor(url).exists());
        }
    }

    @Test
    public void memoryCacheHitDeliversAtOnceWithoutANewFetch() throws Exception {
        File file = save(stripes(80, 60, true), "cached.png");
        ImageLoader loader = ImageLoader.getInstance(context);
        Bitmap[] loaded = new Bitmap[1];
        loader.requestUrl(file.getPath()).resize(40, 30).load((bitmap, path) -> loaded[0] = bitmap);
        for (int i = 0; i < 20 && loaded[0] == null; i++) {
            idle();
        }
        Bitmap first = loaded[0];
        assertSize(40, 30, first);

        // The file is gone, yet the same request is answered from memory, before the main looper runs.
        assertTrue(file.delete());
        loaded[0] = null;
        loader.requestUrl(file.getPath()).resize(40, 30).load((bitmap, path) -> loaded[0] = bitmap);
        assertSame(first, loaded[0]);
        // Another size is another request, not in memory: nothing is delivered at once.
        loaded[0] = null;
        loader.requestUrl(file.getPath()).resize(20, 15).load((bitmap, path) -> loaded[0] = bitmap);
        assertNull(loaded[0]);
    }

    /** Four equal stripes of STRIPES, side by side (upright) or stacked. */
    private static Bitmap stripes(int width, int height, boolean upright) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        for (int i = 0; i < 4; i++) {
            paint.setColor(STRIPES[i]);
            if (upright) {
                canvas.drawRect(width * i / 4f, 0, width * (i + 1) / 4f, height, paint);
            } else {
                canvas.drawRect(0, height * i / 4f, width, height * (i + 1) / 4f, paint);
            }
        }
        return bitmap;
    }

    private File save(Bitmap bitmap, String name) throws Exception {
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void assertSize(int width, int height, Bitmap bitmap) {
        assertEquals(width + "x" + height, bitmap.getWidth() + "x" + bitmap.getHeight());
    }
}
