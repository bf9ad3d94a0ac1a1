package com.facebook.ads;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import java.util.EnumSet;

/**
 * Interstitial ad. f_3 is true while an ad is loaded and not yet shown; g_3 is true while one is
 * showing.
 */
public class j
  implements a_2
{
  private static final String a = j.class.getSimpleName();
  private final Context c_3;
  private final String d;
  private m h_3;
  private boolean f_3;
  private boolean g_3;
  private com.facebook.ads.internal.a_2 e;
  private static final com.facebook.ads.internal.r.f b_3 = com.facebook.ads.internal.r.f.ADS;
  
  public j(Context context, String placementId)
  {
    this.c_3 = context;
    this.d = placementId;
  }
  
  private void a(EnumSet<h> flags, String payload)
  {
    // This only logs a warning; the new load still goes ahead.
    if ((!this.f_3) && (this.e != null)) {
      Log.w(a, "An ad load is already in progress. You should wait for adLoaded() to be called");
    }
    this.f_3 = false;
    // A load during display reports an error and keeps the ad on screen. Otherwise, any earlier
    // controller is disposed and replaced.
    if (this.g_3)
    {
      com.facebook.ads.internal.s.d.a_2.a(this.c_3, "api", com.facebook.ads.internal.s.d.b.f, new com.facebook.ads.internal.r.d(com.facebook.ads.internal.r.a_2.NO_ADAPTER_ON_LOAD, "Interstitial load called while showing interstitial."));
      if (this.h_3 != null) {
        this.h_3.a(this, new c(com.facebook.ads.internal.r.a_2.LOAD_CALLED_WHILE_SHOWING_AD.a(), com.facebook.ads.internal.r.a_2.LOAD_CALLED_WHILE_SHOWING_AD.b()));
      }
    }
    else
    {
      if (this.e != null)
      {
        this.e.c();
        this.e = null;
      }
      DisplayMetrics displayMetrics = this.c_3.getResources().getDisplayMetrics();
      this.e = new com.facebook.ads.internal.a_2(this.c_3, this.d, com.facebook.ads.internal.r.i.a(displayMetrics), com.facebook.ads.internal.r.b.INTERSTITIAL, com.facebook.ads.internal.r.g.INTERSTITIAL, b_3, 1, true, flags);
      
      this.e.a(new com.facebook.ads.internal.b.f()
      {
        // On dismissal, clears the showing state and drops the controller, so the next load starts
        // fresh.
        public void d()
        {
          j.this.g_3 = false;
          if (j.this.e != null)
          {
            j.this.e.c();
            j.this.e = null;
          }
          if (j.this.h_3 != null) {
            j.this.h_3.b(j.this);
          }
        }
        
        public void a(com.facebook.ads.internal.b.a_2 controller)
        {
          // Marks the ad as ready, which allows c() to show it.
          j.this.f_3 = true;
          if (j.this.h_3 != null) {
            j.this.h_3.c(j.this);
          }
        }
        
        public void a(com.facebook.ads.internal.r.c error)
        {
          if (j.this.h_3 != null) {
            j.this.h_3.a(j.this, c.a(error));
          }
        }
        
        public void b()
        {
          if (j.this.h_3 != null) {
            j.this.h_3.e(j.this);
          }
        }
        
        public void a()
        {
          if (j.this.h_3 != null) {
            j.this.h_3.d(j.this);
          }
        }
        
        public void a(View view) {}
        
        public void e()
        {
          if ((j.this.h_3 instanceof l)) {
            ((l)j.this.h_3).a();
          }
        }
        
        public void c()
        {
          if (j.this.h_3 != null) {
            j.this.h_3.a(j.this);
          }
        }
      });
      this.e.a(payload);
    }
  }
  
  public void a()
  {
    a(EnumSet.of(h.NONE));
  }
  
  public void a(m listener)
  {
    this.h_3 = listener;
  }
  
  public void a(EnumSet<h> flags)
  {
    a(flags, null);
  }
  
  public boolean b()
  {
    return this.f_3;
  }
  
  /**
   * Returns false and reports c.k if nothing is loaded or the controller is gone. On success it
   * clears the loaded flag, so each load is shown once.
   */
  public boolean c()
  {
    if (!this.f_3)
    {
      if (this.h_3 != null) {
        this.h_3.a(this, c.k);
      }
      return false;
    }
    if (this.e == null)
    {
      com.facebook.ads.internal.r.d error = new com.facebook.ads.internal.r.d(com.facebook.ads.internal.r.a_2.INTERSTITIAL_CONTROLLER_IS_NULL, com.facebook.ads.internal.r.a_2.INTERSTITIAL_CONTROLLER_IS_NULL.b());
      
      com.facebook.ads.internal.s.d.a_2.a(this.c_3, "api", com.facebook.ads.internal.s.d.b.g, error);
      if (this.h_3 != null) {
        this.h_3.a(this, c.k);
      }
      return false;
    }
    this.e.b();
    this.g_3 = true;
    this.f_3 = false;
    
    return true;
  }
}
