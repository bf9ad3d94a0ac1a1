/*
 * Full-screen activity that shows five wheel images in turn, one per button press, followed by
 * advice text. onCreate loads the first wheel and the HTML instructions. onClick raises wheelIndex
 * and picks the matching image until it passes 5, then hides the wheel and the button and centres
 * the closing text. Pressing back tries an ad and then finishes.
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

public class AstigmatismTest extends AppCompatActivity implements View.OnClickListener {
    /**
     * Index of the wheel on screen. It starts at 1 because onCreate already shows the first image,
     * and it is raised before each lookup.
     */
    int wheelIndex = 1;
    private Button startButton;
    private TextView instructions;
    private ImageView wheelImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Shares the color_blind layout, which has the instructions, button and image views used
        // here.
        setContentView(R.layout.color_blind);
        instructions= (TextView) findViewById(R.id.test_instructions);

        startButton = (Button) findViewById(R.id.startTest);
        wheelImage= (ImageView) findViewById(R.id.image);
        startButton.setOnClickListener(this);


        wheelImage.setImageResource(R.drawable.ast1);

        showInstructions();


    }

    private void showInstructions() {
        String html = getResources().getString(R.string.ast_test2);

        instructions.setText(Html.fromHtml(html));
        // Html.fromHtml with a mode argument exists only from API 24, so older devices take the
        // one-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            instructions.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)); } else {
            instructions.setText(Html.fromHtml(html)); }
    }

    @Override
    public void onClick(View view) {
        wheelIndex++;

        // Indexes 2 to 5 each map to one image. The sixth press exceeds 5 and switches to the
        // result screen.
        if(wheelIndex<=5) {

            switch (wheelIndex) {


                case 2:
                    wheelImage.setImageResource(R.drawable.ast2);
                    break;
                case 3:
                    wheelImage.setImageResource(R.drawable.ast3);
                    break;
                case 4:
                    wheelImage.setImageResource(R.drawable.ast4);
                    break;
                case 5:
                    wheelImage.setImageResource(R.drawable.ast5);
                    break;

            }
        }
        else{
            wheelImage.setVisibility(View.GONE);
            instructions.setText("If your answer was yes in any wheel, you should make an immediate appointment to see an eye doctor.");
            instructions.setGravity(Gravity.CENTER);
            // Hiding the button stops any further clicks, so this branch runs only once.
            startButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {

        // Ad failures are printed and ignored so that finish() always runs.
        try {
            AdConfig.showAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }


}
