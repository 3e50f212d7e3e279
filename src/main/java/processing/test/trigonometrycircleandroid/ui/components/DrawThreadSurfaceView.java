/*
 * Runs a per-view render loop on a background thread: subclasses supply initScene, updateFrame and
 * drawFrame, and while the running flag is set the loop calls updateFrame then drawFrame on a
 * locked canvas about every 16 ms. The holder callbacks drive the thread's life: surfaceCreated
 * stores the holder, marks the surface ready and starts the thread, and surfaceDestroyed stops and
 * joins it, releases the surface and clears the holder. The UI thread and draw thread share the
 * holder reference and the volatile running flag.
 */
package processing.test.trigonometrycircleandroid.ui.components;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public abstract class DrawThreadSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Runnable{

    private SurfaceHolder holder;
    private Thread drawThread;
    /**
     * Gates startDrawThread so that no draw thread starts before surfaceCreated has supplied a
     * surface.
     */
    private boolean surfaceReady = false;
    // Cleared on the UI thread and read by the draw thread
    private volatile boolean running = false;

    /**
     * frameCount grows by one per loop pass, and elapsedMillis grows by at least 16 per pass.
     */
    private int frameCount = 0;
    private int elapsedMillis = 0;

    public  DrawThreadSurfaceView(Context context) {
        super(context);
        init();
    }

    public  DrawThreadSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public  DrawThreadSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public  DrawThreadSurfaceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }


    /**
     * initScene runs inside the superclass constructor, so subclass field initializers have not
     * run yet when it is called.
     */
    private void init() {
        getHolder().addCallback(this);
        setFocusable(true);
        initScene();
    }

    /**
     * Called once from every constructor to set up the scene.
     */
    abstract void initScene();

    /**
     * Clearing running lets the loop finish its current frame and exit. The wait lasts at most 5
     * s, and the join is retried only if it throws. After a timeout the reference is dropped
     * anyway.
     */
    private void stopDrawThread() {
        if (drawThread == null) {
            Log.d("game", "DrawThread is null");
            return;
        }
        running = false;
        while (true) {
            try {
                Log.d("game", "Request last frame");
                drawThread.join(5000);
                break;
            } catch (Exception e) {
                Log.e("game", "Could not join with draw thread");
            }
        }
        drawThread = null;
    }

    private void startDrawThread() {
        // Requiring drawThread to be null keeps repeated calls from starting a second loop.
        // running is set before start so the new thread sees true on its first check.
        if (surfaceReady && drawThread == null) {
            drawThread = new Thread(this, "Draw thread");
            running = true;
            drawThread.start();
        }
    }

    abstract void drawFrame(Canvas canvas);

    abstract void updateFrame();

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    public void run() {
        Log.d("game", "Draw thread started");
        // On one device, matched by brand, manufacturer and model, the thread waits 500 ms before
        // drawing its first frame.
        if (android.os.Build.BRAND.equalsIgnoreCase("google") && android.os.Build.MANUFACTURER.equalsIgnoreCase("asus") && android.os.Build.MODEL.equalsIgnoreCase("Nexus 7")) {
            Log.w("game", "Sleep 500ms (Device: Asus Nexus 7)");
            try {
                Thread.sleep(500);
            } catch (InterruptedException ignored) {
            }
        }

        long frameStartTime;
        long frameTime;

        // Exceptions thrown while drawing a frame are logged so that
        // the surface view keeps running.
        Canvas canvas = null;
        while (running) {
            // surfaceDestroyed nulls the holder, so a null holder ends the thread at once.
            if (holder == null) {
                return;
            }
            canvas = null;
            frameStartTime = System.nanoTime();
            try {
                Surface surface = holder.getSurface();
                if (surface != null && surface.isValid()) {
                    // lockCanvas can return null, and in that case the frame is skipped but still
                    // timed and counted.
                    canvas = holder.lockCanvas();
                    if (canvas != null) {
                        // Locking on the holder keeps updateFrame and drawFrame together as one
                        // step for any other code that synchronizes on it.
                        synchronized (holder) {
                            updateFrame();
                            drawFrame(canvas);
                        }
                    }
                }
            } catch (Exception e) {
                Log.e("TAG", "[Drawing Thread]", e);
            } finally {
                // do this in a finally so that if an exception is thrown
                // during the above, we don't leave the Surface in an
                // inconsistent state
                if (canvas != null && holder != null) {
                    holder.unlockCanvasAndPost(canvas);
                }
            }

            // calculate the time required to draw the frame in ms
            frameTime = (System.nanoTime() - frameStartTime) / 1000000;

            // If a frame takes 5 ms, the thread sleeps 11 ms and elapsedMillis gains 16. If it
            // takes 20 ms, there is no sleep and elapsedMillis gains 20.
            if (frameTime < 16) //~60fps
            {
                elapsedMillis += 16;

                try {
                    Thread.sleep(16 - frameTime);
                } catch (InterruptedException e) {

                }
            } else {
                elapsedMillis += frameTime;
            }

            frameCount++;
        }
        Log.d("game", "Draw thread finished");
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    public void surfaceCreated(SurfaceHolder holder) {
        this.holder = holder;
        // A previous thread is joined without a timeout before the new one starts.
        if (drawThread != null) {
            Log.d("game", "draw thread still active..");
            running = false;

            try {
                drawThread.join();
            } catch (InterruptedException e) {

            }
        }

        surfaceReady = true;
        startDrawThread();
        Log.d("game", "Created");
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        // The thread is stopped first so the loop no longer locks the canvas when the surface is
        // released and the holder cleared.
        stopDrawThread();
        holder.getSurface().release();
        this.holder = null;
        surfaceReady = false;
        Log.d("game", "Destroyed");
    }
}
