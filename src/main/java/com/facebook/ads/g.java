package com.facebook.ads;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Banner view. The internal controller delivers a view, which becomes this layout's only child. A
 * null adSize or f.b is rejected.
 */
public class g extends RelativeLayout
  implements a_2
{
  private static final com.facebook.ads.internal.r.f a = com.facebook.ads.internal.r.f.ADS;
  private d f_3;
  private View g_3;
  private com.facebook.ads.internal.view.b.c h;
  private final DisplayMetrics b_3;
  private final com.facebook.ads.internal.r.g c_3;
  private final String d;
  private com.facebook.ads.internal.a_2 e;
  
  public g(Context context, final String placementId, f adSize)
  {
    super(context);
    if ((adSize == null) || (adSize == f.b)) {
      throw new IllegalArgumentException("adSize");
    }
    this.b_3 = getContext().getResources().getDisplayMetrics();
    this.c_3 = adSize.a();
    this.d = placementId;
    com.facebook.ads.internal.r.h targeting = com.facebook.ads.internal.r.i.a(this.c_3);
    this.e = new com.facebook.ads.internal.a_2(context, placementId, targeting, com.facebook.ads.internal.r.b.BANNER, adSize.a(), g.a, 1, true);
    // Every callback reaches the ad listener only when one has been set.
    this.e.a(new com.facebook.ads.internal.b.f()
    {
      public void a(View view)
      {
        if (view == null) {
          throw new IllegalStateException("Cannot present null view");
        }
        g.this.g_3 = view;
        // Clears earlier children so only the latest delivered view stays.
        g.this.removeAllViews();
        g.this.addView(g.this.g_3);
        if ((g.this.g_3 instanceof com.facebook.ads.internal.view.b.a_2)) {
          com.facebook.ads.internal.r.i.a(g.this.b_3, g.this.g_3, g.this.c_3);
        }
        if (g.this.f_3 != null) {
          g.this.f_3.c(g.this);
        }
        // When enabled for this context, adds an overlay drawable carrying the placement id and
        // package name. A long press sizes it to the view's current bounds and toggles it.
        if (com.facebook.ads.internal.m.a_2.b(g.this.getContext()))
        {
          g.this.h = new com.facebook.ads.internal.view.b.c();
          g.this.h.a(placementId);
          g.this.h.b(g.this.getContext().getPackageName());
          if (g.this.e.a() != null) {
            g.this.h.a(g.this.e.a().a());
          }
          if ((g.this.g_3 instanceof com.facebook.ads.internal.view.b.a_2)) {
            g.this.h.a(((com.facebook.ads.internal.view.b.a_2)g.this.g_3).getViewabilityChecker());
          }
          g.this.g_3.setOnLongClickListener(new View.OnLongClickListener()
          {
            public boolean onLongClick(View v)
            {
              g.this.h.setBounds(0, 0, g.this.g_3.getWidth(), g.this.g_3.getHeight());
              g.this.h.a(!g.this.h.a());
              return true;
            }
          });
          g.this.g_3.getOverlay().add(g.this.h);
        }
      }
      
      public void a(com.facebook.ads.internal.b.a_2 controller)
      {
        if (g.this.e != null) {
          g.this.e.b();
        }
      }
      
      public void a(com.facebook.ads.internal.r.c error)
      {
        if (g.this.f_3 != null) {
          g.this.f_3.a(g.this, c.a(error));
        }
      }
      
      public void b()
      {
        if (g.this.f_3 != null) {
          g.this.f_3.e(g.this);
        }
      }
      
      public void a()
      {
        if (g.this.f_3 != null) {
          g.this.f_3.d(g.this);
        }
      }
    });
  }
  
  private void a(String payload)
  {
    this.e.a(payload);
  }
  
  public void a()
  {
    a(null);
  }
  
  public String getPlacementId()
  {
    return this.d;
  }
  
  /**
   * Reapplies the size layout to the current ad view after a configuration change such as
   * rotation.
   */
  protected void onConfigurationChanged(Configuration configuration)
  {
    super.onConfigurationChanged(configuration);
    if (this.g_3 != null) {
      com.facebook.ads.internal.r.i.a(this.b_3, this.g_3, this.c_3);
    }
  }
  
  public void setAdListener(d adListener)
  {
    this.f_3 = adListener;
  }
}
