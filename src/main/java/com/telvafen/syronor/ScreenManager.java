/*
 * Keeps the screen awake and the keyguard bypassed for the app, and tracks which activities are
 * attached. acquireScreen disables the keyguard and takes a bright wake lock that turns the screen
 * on; releaseScreen drops that lock. While the keyguard is disabled, each attached activity
 * carries FLAG_SHOW_WHEN_LOCKED. The flag is set or cleared when activities attach or detach and
 * when the keyguard state flips. A change of the attached count to 1 or to 0 reports foreground
 * state to Biz.Instance.
 */
package com.telvafen.syronor;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;
import android.view.WindowManager;

import java.util.HashSet;
import java.util.Set;

public class ScreenManager {
  private static final String TAG = Global.tag("ScreenManager");
  
  private Context m_context;
  private PowerManager.WakeLock m_screenLock = null;
  private boolean m_keyLockDisabled = false;
  private KeyguardManager.KeyguardLock m_keyLock = null;
  /**
   * A set, so attaching the same activity twice counts once; its size drives the foreground
   * callbacks.
   */
  private Set<Activity> m_attachedActivities = new HashSet<Activity>();
  
  public ScreenManager(Context context) {
    m_context = context;
  }
  
  public synchronized void acquireScreen() {
    Log.i(TAG, "in acquireScreen()");
    // The keyguard is disabled on every call, even when the wake lock is already held.
    disableKeyguard();
    
    // already acquired
    if(m_screenLock!=null)
      return;
    
    try {
      PowerManager pMgr = (PowerManager)m_context.getSystemService(Context.POWER_SERVICE);
      if(pMgr==null)
        return;
      
      // Bright lock that also wakes the screen and keeps it lit briefly after release; being
      // non-reference-counted, one release frees it however many times it was acquired.
      m_screenLock = pMgr.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK|PowerManager.ACQUIRE_CAUSES_WAKEUP|PowerManager.ON_AFTER_RELEASE, "tcx:screen");
      m_screenLock.setReferenceCounted(false);
      if(m_screenLock!=null)
        m_screenLock.acquire();
    }
    catch(Throwable tx) {
      Log.e(TAG, "failed to acquire screen", tx);
    }
  }
  
  public synchronized void attachActivity(Activity activity) {
    if(G.D) Log.d(TAG, "attachActivity " + activity);
    m_attachedActivities.add(activity);
    if(m_keyLockDisabled) {
      if(G.D) Log.d(TAG, "setting FLAG_SHOW_WHEN_LOCKED on activity " + activity);
      activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED, WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
    }

    if(G.D) Log.d(TAG, "attachActivity: number of attached activities: " + m_attachedActivities.size());
    // Fires on the first attach; re-attaching the sole attached activity keeps the size at 1 and
    // fires it again.
    if(m_attachedActivities.size()==1)
      Biz.Instance.onAppInForeground(true);
  }

  public synchronized void detachActivity(Activity activity) {
    if(G.D) Log.d(TAG, "detachActivity " + activity);
    if(m_keyLockDisabled) {
      if(G.D) Log.d(TAG, "clearing FLAG_SHOW_WHEN_LOCKED on activity " + activity);
      // A zero value with the flag as mask clears only FLAG_SHOW_WHEN_LOCKED.
      activity.getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
    }
    m_attachedActivities.remove(activity);

    if(G.D) Log.d(TAG, "detachActivity: number of attached activities: " + m_attachedActivities.size());
    if(m_attachedActivities.size()==0)
      Biz.Instance.onAppInForeground(false);
  }
  
  public synchronized void disableKeyguard() {
    if(m_keyLockDisabled)
      return;
    
    // The KeyguardLock is created once and reused by later disable and reenable calls.
    if(m_keyLock==null) {
      KeyguardManager kgm = (KeyguardManager)m_context.getSystemService(Context.KEYGUARD_SERVICE);
      if(kgm!=null)
        m_keyLock = kgm.newKeyguardLock("SampleDialer");
    }
    if(m_keyLock!=null)
      m_keyLock.disableKeyguard();
    Log.i(TAG, "disableKeyguard");
    
    // The state is marked disabled even when no KeyguardManager was available, so reenableKeyguard
    // can still clear the window flags.
    m_keyLockDisabled = true;
    for(Activity activity : m_attachedActivities) {
      if(G.D) Log.d(TAG, "setting FLAG_SHOW_WHEN_LOCKED on activity " + activity);
      activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED, WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
    }
  }

  public boolean isDetachedAll() {
    return m_attachedActivities.size()==0;
  }  
  
  public synchronized void reenableKeyguard() {
    if(!m_keyLockDisabled)
      return;
    
    Log.i(TAG, "reenableKeyguard");

    m_keyLockDisabled = false;
    
    if(m_keyLock!=null)
      m_keyLock.reenableKeyguard();
    
    for(Activity activity : m_attachedActivities) {
      if(G.D) Log.d(TAG, "clearing FLAG_SHOW_WHEN_LOCKED on activity " + activity);
      activity.getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
    }
  }
  
  public synchronized void releaseScreen() {
    Log.i(TAG, "in releaseScreen()");
    
    if(m_screenLock==null)
      return;
    
    try {
      if(m_screenLock.isHeld())
        m_screenLock.release();
    }
    catch(Throwable t) {
      Log.e(TAG, "failed to release screen", t);
    }
    finally {
      // Nulled even if release throws, so the next acquireScreen builds a new lock.
      m_screenLock = null;
    }
  }
}
