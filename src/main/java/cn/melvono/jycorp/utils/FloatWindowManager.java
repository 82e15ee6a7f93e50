/*
 * Keeps one app-wide overlay view that is shown over other windows while a raw sound loops.
 * getInstance stores the application context and window manager in static fields before
 * constructing the single instance; the floatView initializer depends on them, because getView
 * builds the view and its layout params from that context. show attaches the view and starts
 * playback; dismiss removes the view and stops and releases the player.
 */
package cn.melvono.jycorp.utils;

import android.content.Context;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.WindowManager;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.widget.FloatView;

public class FloatWindowManager {

    public String ACTION_NAME = "WAKELOCK";
    private MediaPlayer mp ;

    private FloatWindowManager(){}
    private static FloatWindowManager manager;
    private static WindowManager winManager;
    private static Context context;
    /**
     * Runs during construction. params has no initializer of its own, so the values getView
     * assigns here are kept.
     */
    public FloatView floatView = getView();
    private WindowManager.LayoutParams params;
    public static synchronized FloatWindowManager getInstance(Context ctx){
        if(manager==null){
            context = ctx.getApplicationContext();
            winManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            manager =  new FloatWindowManager();
        }
        return manager;
    }
    
    public void show(){
        // A view with a parent is already attached, so a second show neither adds it twice nor
        // starts another player.
        if(floatView.getParent()==null){
        	playMusic();
            winManager.addView(floatView, params);
            
        }
    }
    public void dismiss(){
        winManager.removeView(floatView);
        try{
        	mp.stop();
        	mp.release();
        }catch(IllegalStateException ise){
        	ise.printStackTrace();
        }
    }
    public  FloatView getView(){
        if(floatView==null){
            floatView = new FloatView(context);
        }
        if(params==null){
                params = new WindowManager.LayoutParams();
                params.type = WindowManager.LayoutParams.TYPE_PHONE;
                params.format = PixelFormat.RGBA_8888;
                params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE|WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                params.gravity = Gravity.CENTER;
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        return floatView;
    }
    
    private void playMusic(){
    	 mp = MediaPlayer.create(context, R.raw.video_request);
         mp.setLooping(true);
         mp.start();
    }
    
}
