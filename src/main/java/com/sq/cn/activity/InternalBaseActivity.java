/*
 * Shared base for the app's screens: on creation it builds one progress dialog per activity and
 * registers the activity with ActivityCache, and subclasses call the helpers after that. The
 * loading helpers reuse that single dialog, so a second call only replaces its title and message.
 * Closing the whole app works by broadcast: each screen that called registerExitBroadcast finishes
 * itself when exit sends the quit action. initHead wires up a header whose back button finishes
 * the screen.
 */
package com.sq.cn.activity;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.sq.cn.util.ActivityCache;
import com.sq.cn.widget.HeaderView;

public class InternalBaseActivity extends FragmentActivity {
     
    protected  HeaderView headerView;
    protected static final String BROAD_ACTION_QUIT = "quit";
    //进度对话框
    protected ProgressDialog progressDialog;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, so loading and canceloading only work after this onCreate has run.
        progressDialog = new ProgressDialog(this);
        ActivityCache.getInstance().addActivity(this);
    }
    
    /**
     * 显示数据加载对话框
     * @param title
     * @param msg
     */
    protected void loading(String title, String msg){
        progressDialog.setIndeterminate(true);
        // This overload is always cancelable, so the back key can dismiss the dialog; use the
        // three-argument overload to prevent that.
        progressDialog.setCancelable(true);
        progressDialog.setTitle(title);
        progressDialog.setMessage(msg);
        progressDialog.show();
    }
    
    protected void loading(String title, String msg,boolean cancelable){
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(cancelable);
        progressDialog.setTitle(title);
        progressDialog.setMessage(msg);
        progressDialog.show();
    }
    
    /**
     * 取消对话框
     */
    protected void canceloading(){
        // Does nothing if the dialog was never shown or is already gone, so repeated calls or a
        // call without a prior loading are harmless.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
    
    
    //广播接受者,监听关闭应用广播
    protected  BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only the quit action finishes the screen, and the receiver hears it only after
            // registerExitBroadcast has registered it.
            if(BROAD_ACTION_QUIT.equals(action)){
                finish();
            }
        }
    };
    
    /**
     * 注册关闭所有Activity的广播接受者
     */
    public void registerExitBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BROAD_ACTION_QUIT);
        registerReceiver(mReceiver, filter);
    }

    /**
     * 关闭所有Activity,退出应用
     */
    protected void exit() {
        // Screens that registered the receiver finish themselves; then background processes of
        // this package are killed and the VM ends with status 0.
        Intent intent = new Intent(BROAD_ACTION_QUIT);
        sendBroadcast(intent);
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        am.killBackgroundProcesses(getApplication().getPackageName());
        System.exit(0);
        super.finish();
    }
    
    /**
     * 初始化Header View
     * @param headText
     */
    protected void initHead(String headText,int backVisibility){
        // Needs a content view that contains R.id.header, so call this after setContentView.
        headerView = (HeaderView)findViewById(R.id.header);
        headerView.setTitleText(headText);
        headerView.setBackImageView(backVisibility);
        headerView.addBackListener(onBackClickListener);
    }
    
    public  void clearPersonData(){
       
    }
    
    private View.OnClickListener onBackClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The header's back button just closes the current screen.
            finish();   
        }
    };
    
}
