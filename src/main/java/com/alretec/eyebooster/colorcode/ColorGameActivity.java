/*
 * Runs a colour-spotting game on a 16-tile grid. Each ColorGridAdapter draws one colour and picks
 * one answer tile; tapping that tile raises a saved score, and any other tap uses up one of three
 * retries. The score ("cos") and sound flag ("snd") are stored in preferences under "ggp", so the
 * score carries across sessions while retries belong to this activity instance. After a correct
 * tap or a restart, refreshGrid attaches a new adapter with a new colour and answer index.
 */
package com.alretec.eyebooster.colorcode;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.transition.Explode;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alretec.eyebooster.utils.AppUtils;
import com.alretec.eyebooster.utils.PreferenceHelper;
import com.simmustudio.astigmatism.test.R;

public class ColorGameActivity extends Activity {
    /**
     * Misses left in the current round; counts down from 3 on each wrong tap and is reset to 3 by
     * RESTART.
     */
    private int retries = 3;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
	    // Window features must be requested before setContentView, so both requests come first.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    // FEATURE_CONTENT_TRANSITIONS exists only from API 21, hence the version check.
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
		    getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
	    }
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    setContentView(R.layout.grid);
	    ((TextView)findViewById(R.id.retryCount)).setText(String.valueOf(retries));
	    ((TextView)findViewById(R.id.scoreVal)).setText(String.valueOf(PreferenceHelper.getPreferenceInt(this,"ggp","cos")));


	    // A false "snd" means sound is on: the icon shows the unmute drawable, and every playSound
	    // call below is made only in that case.
	    if(!PreferenceHelper.getPreferenceBoolean(this,"ggp","snd")){
		    ((ImageView)findViewById(R.id.sound)).setImageDrawable(getResources().getDrawable(R.mipmap.unmute));
	    } else {
		    ((ImageView)findViewById(R.id.sound)).setImageDrawable(getResources().getDrawable(R.mipmap.mute));
	    }

	    findViewById(R.id.sound).setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
			    // Flips the stored flag and swaps the icon to match its new value.
			    if(!PreferenceHelper.getPreferenceBoolean(ColorGameActivity.this,"ggp","snd")){
				    ((ImageView)findViewById(R.id.sound)).setImageDrawable(getResources().getDrawable(R.mipmap.mute));
					PreferenceHelper.setPreferenceBoolean(ColorGameActivity.this,"ggp","snd",true);
			    } else {
				    ((ImageView)findViewById(R.id.sound)).setImageDrawable(getResources().getDrawable(R.mipmap.unmute));
				    PreferenceHelper.setPreferenceBoolean(ColorGameActivity.this,"ggp","snd",false);
			    }
		    }
	    });

	    final GridView gridView = (GridView) findViewById(R.id.gridview);
        gridView.setAdapter(new ColorGridAdapter(this));

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Reads the index from the adapter now attached, so after refreshGrid the new
                // round's answer is checked.
                int answerIndex = ((ColorGridAdapter)parent.getAdapter()).getAnswerIndex();
                if (position == answerIndex) {
	                if(!PreferenceHelper.getPreferenceBoolean(ColorGameActivity.this,"ggp","snd")) {
		                AppUtils.playSound(R.raw.winspace);
	                }
	                // Reads the stored score and adds one, e.g. a stored 7 becomes 8, which is
	                // saved and shown.
	                int score =  PreferenceHelper.getPreferenceInt(ColorGameActivity.this,"ggp","cos")+1;
	                PreferenceHelper.setPreferenceInt(ColorGameActivity.this,"ggp","cos",score);
	                ((TextView)findViewById(R.id.scoreVal)).setText(String.valueOf(score));
	                refreshGrid(gridView);
                } else {
	                // From the start value of 3, the third miss brings this to 0 and ends the
	                // game.
	                retries--;
	                ((TextView)findViewById(R.id.retryCount)).setText(String.valueOf(retries));
	                if (retries == 0) {
		                if(!PreferenceHelper.getPreferenceBoolean(ColorGameActivity.this,"ggp","snd")) {
			                AppUtils.playSound(R.raw.goodend);
		                }
		                AlertDialog alertDialog = new AlertDialog.Builder(ColorGameActivity.this)
				                .setMessage("GAME OVER")
				                // Only EXIT or RESTART closes it, so retries never stay at 0.
				                .setCancelable(false)
				                .setNegativeButton("EXIT", new DialogInterface.OnClickListener() {
					                @Override
					                public void onClick(DialogInterface dialog, int which) {
						                ColorGameActivity.this.finish();
					                }
				                }).setPositiveButton("RESTART", new DialogInterface.OnClickListener() {
					                @Override
					                public void onClick(DialogInterface dialog, int which) {
						                // RESTART keeps the saved score and only resets the misses
						                // before a fresh grid.
						                retries = 3;
						                ((TextView)findViewById(R.id.retryCount)).setText(String.valueOf(retries));
						                refreshGrid(gridView);
					                }
				                })
				                .create();
		                alertDialog.show();
	                } else {
		                if(!PreferenceHelper.getPreferenceBoolean(ColorGameActivity.this,"ggp","snd")) {
			                AppUtils.playSound(R.raw.wrongbuzzer);
		                }
	                }
                }
            }
        });
    }

	/**
	 * Starts a new round by attaching a fresh adapter, which creates a new colour and answer
	 * index; on API 21 and up it first sets an Explode exit transition on the window.
	 */
	private void refreshGrid(GridView gridView) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Explode explode = new Explode();
			ColorGameActivity.this.getWindow().setExitTransition(explode);
		}
		gridView.setAdapter(new ColorGridAdapter(ColorGameActivity.this));
		gridView.requestLayout();
	}

	@Override
	public void onBackPressed() {
		// Back just closes the game; the score is already saved after each correct tap.
		this.finish();
	}
}
