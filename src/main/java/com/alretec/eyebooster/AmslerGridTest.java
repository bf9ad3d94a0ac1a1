/*
 * Full-screen activity that walks the user through five grid images with a single button and then
 * shows a closing message. onCreate shows the first grid and HTML-formatted instructions. Each
 * click advances gridIndex and swaps the image, and the click after the fifth grid hides the image
 * and the button. Back tries to show an ad before finishing.
 */
package com.alretec.eyebooster;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alretec.eyebooster.ads.AdConfig;
import com.simmustudio.astigmatism.test.R;

public class AmslerGridTest extends AppCompatActivity implements View.OnClickListener {
    /**
     * Number of the grid on screen. It starts at 1 to match the image set in onCreate, and onClick
     * increments it before picking the next image.
     */
    int gridIndex = 1;
    private Button startButton;
    private TextView instructions;
    private ImageView gridImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Reuses the color_blind layout, which supplies the instruction text, the button and the
        // image view looked up below.
        setContentView(R.layout.color_blind);
        instructions= (TextView) findViewById(R.id.test_instructions);

        startButton = (Button) findViewById(R.id.startTest);
        gridImage= (ImageView) findViewById(R.id.image);
        startButton.setOnClickListener(this);

        gridImage.setImageResource(R.drawable.grid1);

        showInstructions();


    }

    private void showInstructions() {
        String html = getResources().getString(R.string.amsler_grid_test);

        instructions.setText(Html.fromHtml(html));
        // From API 24 fromHtml takes a mode flag; older versions use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            instructions.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        } else {
            instructions.setText(Html.fromHtml(html));
        }
    }

    @Override
    public void onClick(View view) {
        gridIndex++;

        // Clicks one to four raise the index to 2..5 and show that grid. The fifth click reaches 6
        // and falls through to the final message.
        if(gridIndex<=5) {

            switch (gridIndex) {

                case 2:
                    gridImage.setImageResource(R.drawable.grid2);
                    break;
                case 3:
                    gridImage.setImageResource(R.drawable.grid3);
                    break;
                case 4:
                    gridImage.setImageResource(R.drawable.grid4);
                    break;
                case 5:
                    gridImage.setImageResource(R.drawable.grid5);
                    break;

            }
        }else{

            gridImage.setVisibility(View.GONE);
            instructions.setGravity(Gravity.CENTER);
            instructions.setText("If your answer was yes in any grid, you should make an immediate appointment to see an eye doctor.");
            // With the button gone it can no longer receive clicks, so the index stops growing.
            startButton.setVisibility(View.GONE);

        }
    }

    @Override
    public void onBackPressed() {
        // Any exception from the ad call is printed and ignored, so the activity still finishes.
        try {
            AdConfig.showAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

}
