/*
 * Loads bitmaps for image views or callbacks from an app resource, a local file path, a disk-cache
 * file or an HTTP URL, tried in that order. getInstance creates the single loader with its memory
 * cache, disk cache and a pool of six threads. displayRequest serves memory-cache hits at once and
 * otherwise submits a DownloadTask, which calls fetchBitmap on a worker and posts a DisplayTask to
 * mainHandler. Both sides key the memory cache by request.toString(). The static helpers toCircle,
 * cropCenter and copyStream need no instance.
 */
package com.drarador.app.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.os.Handler;
import android.widget.ImageView;

import com.drarador.app.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {
    /**
     * Set once by getInstance, which creates the memory cache, disk cache and executor along with
     * it, so all of them are null until that first call.
     */
    static ImageLoader instance;
    static MemoryCache memoryCache;
    /**
     * The no-arg Handler binds to the looper of the thread that first loads this class, and
     * DownloadTask posts every DisplayTask there.
     */
    static Handler mainHandler = new Handler();

    private static DiskCache diskCache;
    private static ExecutorService executor;
    /**
     * Maps each target view to the key it last asked for. Weak keys let a view be collected while
     * still listed, and the synchronized wrapper serialises access.
     */
    private final Map<ImageView, String> urlByView = Collections
            .synchronizedMap(new WeakHashMap<ImageView, String>());
    private Context context;

    private ImageLoader(Context context) {
        this.context = context;
    }

    /**
     * Draws the source through a shader onto a new ARGB_8888 bitmap of the same size, which starts
     * transparent, so only pixels inside the circle are kept. It then strokes a light grey outline
     * on the same circle.
     */
    public static Bitmap toCircle(Bitmap source) {
        Bitmap output = Bitmap.createBitmap(source.getWidth(),
                source.getHeight(), Bitmap.Config.ARGB_8888);

        BitmapShader bitmapShader = new BitmapShader(source,
                Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setShader(bitmapShader);

        Canvas canvas = new Canvas(output);
        // The centre is the middle of the bitmap and the radius is half the width: a 100x100
        // source gives a circle at 50,50 of radius 50 touching all four edges.
        canvas.drawCircle(source.getWidth() / 2, source.getHeight() / 2,
                source.getWidth() / 2, paint);

        paint.setShader(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#E7E8E8"));
        // 4 / 4 is integer division, so the outline is 1 pixel wide.
        paint.setStrokeWidth(4 / 4);
        canvas.drawCircle(source.getWidth() / 2, source.getHeight() / 2,
                source.getWidth() / 2 + 0, paint);

        return output;
    }

    /**
     * Fits the bitmap into width x height. With cropHeight 0 or less it scales by the larger of
     * the two ratios, so the target is fully covered, and centres the overflow. Otherwise it
     * stretches to width x height and keeps a centred band cropHeight tall. Height comes before
     * width in the parameters.
     */
    public static Bitmap cropCenter(Bitmap bitmap, int height, int width,
                                    int cropHeight) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Example: 200x100 into 100x100 gives r = max(0.5, 1.0) = 1, so dw 200, dh 100, dx -50 and
        // dy 0; 50 pixels are cut from each side.
        float r = Math.max((float) width / w,
                (float) height / h);
        float dw = w * r;
        float dh = h * r;
        float dx = (width - dw) / 2;
        float dy = (height - dh) / 2;
        Bitmap output;

        if (cropHeight > 0) {
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            // Example: height 100 and cropHeight 40 keep rows 30 to 69 of the stretched bitmap.
            output = Bitmap.createBitmap(bitmap, 0, (height / 2)
                    - (cropHeight / 2), width, cropHeight);
        } else {
            RectF rectF = new RectF(dx, dy, dw + dx, dh + dy);
            output = Bitmap.createBitmap(width, height, bitmap.getConfig());

            new Canvas(output).drawBitmap(bitmap, null, rectF, null);
        }

        return output;
    }

    /**
     * Decodes the whole file at full size. BitmapFactory returns null when the file is missing or
     * not an image, and a caught exception is printed and also gives null.
     */
    private Bitmap decodeFile(File f) {
        Bitmap b = null;
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inPreferredConfig = Bitmap.Config.ARGB_8888;

            b = BitmapFactory.decodeFile(f.getPath(), o);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return b;
    }

    /**
     * Decodes the file for the request in two passes, bounds first and then pixels with a
     * power-of-two sample size, and then crops or rescales to the requested size. It overwrites
     * request.width and request.height when fitWidth is set. Any failure returns null, and running
     * out of memory also clears the memory cache.
     */
    private Bitmap decodeSampled(File file, ImageRequest request) {
        FileInputStream stream = null;
        Bitmap bitmap = null;

        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inPreferredConfig = Bitmap.Config.RGB_565;

            // Decode image size
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inJustDecodeBounds = true;
            stream = new FileInputStream(file);
            BitmapFactory.decodeStream(stream, null, o2);
            // The bounds pass uses up this stream, so it is closed and a new one is opened for the
            // real decode.
            stream.close();

            // A non-zero fitWidth is the target width, and the height keeps the aspect
            // ratio: 1000x500 with 300 gives 300x150.
            if (request.fitWidth != 0) {
                request.width = request.fitWidth;
                request.height = o2.outHeight * request.fitWidth
                        / o2.outWidth;

                Logger.log("Rescalling to width: " + request.width + ", height: " + request.height);
            }

            // Without a positive width, the image is decoded whole and scaled to 2048 pixels wide
            // instead.
            if (request.width > 0) {
                // The new size we want to scale to
                final int REQUIRED_SIZE = request.width;

                // Find the correct scale value. It should be the power of 2.
                int width_tmp = o2.outWidth;
                int height_tmp = o2.outHeight;
                int scale = 1;

                // Halves while both halves stay at or above the request. Example: 4000x3000 asking
                // 500x375 halves to 2000x1500, 1000x750 and 500x375, then stops because 250 is
                // under 500, giving scale 8.
                while (true) {
                    if (width_tmp / 2 < REQUIRED_SIZE
                            || height_tmp / 2 < request.height)
                        break;

                    width_tmp /= 2;
                    height_tmp /= 2;
                    scale *= 2;
                }

                // Decode with inSampleSize
                o.inSampleSize = scale;
                stream = new FileInputStream(file);
                bitmap = BitmapFactory.decodeStream(stream, null, o);
                stream.close();
            } else {
                bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                bitmap = scaleToWidth(bitmap, 2048);
            }

            // Center crop uses request.height and request.width as they stand, after any fitWidth
            // change above.
            if (request.centerCrop) {
                bitmap = cropCenter(bitmap, request.height, request.width,
                        request.cropHeight);
            } else {
                // Rescales only when the decoded width is not already request.width; the height is
                // then forced to request.height.
                if (request.width > 0 && bitmap.getWidth() != request.width)
                    bitmap = Bitmap.createScaledBitmap(bitmap, request.width,
                            request.height, true);
            }
        } catch (Exception e) {
            bitmap = null;
        } catch (OutOfMemoryError e) {
            memoryCache.clear();
            System.gc();
            bitmap = null;
        } catch (Throwable th) {
            th.printStackTrace();
            if (th instanceof OutOfMemoryError) {
                // clear some memory
                memoryCache.clear();
            }
            bitmap = null;
        } finally {
            // Closes whatever stream is still open after an exception; errors on close are
            // ignored.
            try {
                if (stream != null) stream.close();
            } catch (IOException e) {
            }
        }

        return bitmap;
    }

    /**
     * Synchronized so that only one loader is built when threads race. The context from the first
     * call is kept and later ones are ignored.
     */
    public static synchronized ImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoader(context);
            memoryCache = new MemoryCache();
            diskCache = new DiskCache(context, "PostMaker" + File.separator + "Temporary");
            // Six workers, so at most six fetches run at once and further requests wait in the
            // executor's queue.
            executor = Executors.newFixedThreadPool(6);
        }

        return instance;
    }

    /**
     * Copies in 1 KB chunks until end of stream. An error ends the copy and is thrown to the
     * caller, which deals with the partial output. Neither stream is closed here.
     */
    public static void copyStream(InputStream is, OutputStream os) throws IOException {
        final int buffer_size = 1024;
        byte[] bytes = new byte[buffer_size];

        for (; ; ) {
            int count = is.read(bytes, 0, buffer_size);

            if (count == -1)
                break;

            os.write(bytes, 0, count);
        }
    }

    /**
     * Shows the request's bitmap at once from memory when cached, or otherwise after a background
     * fetch, with a placeholder on the target in the meantime.
     */
    void displayRequest(ImageRequest request) {
        Logger.log("Downloading image from: " + request.key + " of width: " + request.width + " and height: " + request.height + " rounded: " + request.circleCrop);
        // Recorded before the cache check, so a view reused for another key maps to the newest
        // key.
        urlByView.put(request.target, request.key);

        // Check if the bitmap already exists in memory cache
        Bitmap bitmap = memoryCache.get(request.toString());
        // On a hit, the target view takes priority over the callback, while DisplayTask gives the
        // callback priority for fetched bitmaps.
        if (bitmap != null) {
            // Exists, display directly
            if (request.target != null)
                request.target.setImageBitmap(bitmap);
            else if (request.callback != null)
                request.callback.onBitmapLoaded(bitmap, request.key);
        } else {
            // Does not exist, add to executor
            executor.submit(new DownloadTask(this, request));
            // The placeholder stays until the posted DisplayTask replaces it.
            if (request.target != null)
                request.target.setImageResource(R.drawable.image_loading_rectangle_placeholder);
        }
    }

    /**
     * Keeps the aspect ratio: 4000x3000 scaled to width 2048 gives 2048x1536. Any exception,
     * including one from a null bitmap, returns null.
     */
    public Bitmap scaleToWidth(Bitmap bitmap, int width) {
        Bitmap scaledBitmap = null;

        try {
            int currentWidth = bitmap.getWidth();
            scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, bitmap
                    .getHeight() * width / currentWidth, true);
        } catch (Exception e) {
        }

        return scaledBitmap;
    }

    /**
     * Runs on a worker thread. Resource requests decode the resource, size it and optionally store
     * a PNG copy. Key requests try the key as a local file, then the disk-cache file for the key,
     * then download the key as a URL into that cache file. Circle cropping applies only to key
     * requests.
     */
    public Bitmap fetchBitmap(final ImageRequest request) {
        Bitmap bitmap = null;

        if (request.resourceId != 0) {
            // Resource bitmaps asked to be cached on disk are saved as PNG under the resource entry name.
            // Later calls return that file without resizing.
            if (request.cacheOnDisk) {
                // A PNG saved earlier is returned as it is, without fitWidth, crop or circle
                // handling.
                bitmap = decodeFile(new File(diskCache.getDirectory(), context.getResources()
                        .getResourceEntryName(request.resourceId)));

                if (bitmap != null) {
                    Logger.log(bitmap.getWidth() + " " + bitmap.getHeight());
                    return bitmap;
                }
            }

            bitmap = BitmapFactory.decodeResource(context.getResources(),
                    request.resourceId);

            // Overwrites request.width and request.height the same way decodeSampled does.
            if (request.fitWidth != 0) {
                request.width = request.fitWidth;
                request.height = bitmap.getHeight() * request.fitWidth
                        / bitmap.getWidth();

                Logger.log("Rescalling to width: " + request.width + ", height: " + request.height);
            }

            if (request.centerCrop) {
                bitmap = cropCenter(bitmap, request.height, request.width,
                        request.cropHeight);
            } else {
                // Unlike decodeSampled, any non-zero width triggers scaling here, even when the
                // bitmap is already that size.
                if (request.width != 0)
                    bitmap = Bitmap.createScaledBitmap(bitmap, request.width,
                            request.height, true);
            }

            // The file is named after the resource entry name with no extension. A failed write is
            // ignored and the bitmap is still returned.
            if (request.cacheOnDisk) {
                Logger.log(bitmap.getWidth() + " " + bitmap.getHeight());
                File file = new File(diskCache.getDirectory(), context.getResources()
                        .getResourceEntryName(request.resourceId));

                try {
                    FileOutputStream os = new FileOutputStream(file);
                    // PNG is lossless, so the quality value 100 has no effect.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                    os.close();
                } catch (Exception ex) {
                }

            }
        } else {
            // Try to decode the key as a local file
            Bitmap tempImage = decodeSampled(new File(request.key), request);
            if (tempImage != null) {
                if (tempImage != null && request.circleCrop)
                    bitmap = toCircle(prepareBitmap(tempImage));
                else
                    bitmap = prepareBitmap(tempImage);
            } else {
                // The disk cache maps the key to a file; the same file is read here and written by
                // the download below.
                File file = diskCache.fileFor(request.key);
                tempImage = decodeSampled(file, request);
                if (tempImage != null) {
                    if (tempImage != null && request.circleCrop)
                        bitmap = toCircle(prepareBitmap(tempImage));
                    else
                        bitmap = prepareBitmap(tempImage);
                } else {
                    // Reached only when neither the key as a path nor its cache file decodes.
                    try {
                        URL url = new URL(request.key);
                        HttpURLConnection connection = (HttpURLConnection) url
                                .openConnection();
                        // Connecting and each read may each wait up to 30 seconds.
                        connection.setConnectTimeout(30000);
                        connection.setReadTimeout(30000);
                        connection.setInstanceFollowRedirects(true);
                        // Write the stream to the cache file
                        try (InputStream is = connection.getInputStream();
                             OutputStream os = new FileOutputStream(file)) {
                            // Both streams close when this block ends, so the file is complete
                            // before it is decoded below.
                            copyStream(is, os);
                        }

                        connection.disconnect();
                        tempImage = decodeSampled(file, request);
                        if (tempImage != null && request.circleCrop)
                            bitmap = toCircle(prepareBitmap(tempImage));
                        else
                            bitmap = prepareBitmap(tempImage);
                    } catch (Exception ex) {
                         // A partly written cache file would later be served as the picture.
                         file.delete();
                         bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.image_loading_rectangle_placeholder);
                    } catch (OutOfMemoryError e) {
                        memoryCache.clear();
                        System.gc();
                    } catch (Throwable th) {
                        th.printStackTrace();
                        if (th instanceof OutOfMemoryError) {
                            // clear some memory
                            memoryCache.clear();
                        }
                    }
                }
            }
        }

        return bitmap;
    }

    /**
     * Both factories return a request bound to this loader: requestResource takes a resource id,
     * and requestUrl takes a key that fetchBitmap tries as a path, then as a cache file, then as a
     * URL.
     */
    public ImageRequest requestResource(int resourceId) {
        return new ImageRequest(this, resourceId);
    }

    public ImageRequest requestUrl(String url) {
        return new ImageRequest(this, url);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public Bitmap prepareBitmap(Bitmap bitmap) {
        return bitmap;
    }
}
