/*
 * Shows the score MainPage passed in and offers one action. onCreate reads the "Score" and "QType"
 * extras once. Play Again closes this screen and starts a fresh MainPage with the same QType.
 */
package app.brasalio.kaunbanegacrorpati;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * The score screen. MainPage opens it with the extras "Score" and "QType"; Play Again starts a new
 * game of the same QType.
 */
public class ClsScoreFinal extends Activity {

    TextView txtScore;
    Button btnPlayAgain;
    /**
     * Holds the QType extra so the click listener can pass it on. onCreate overwrites the empty
     * default, with null if the extra is missing.
     */
    String QType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scorefinal);
        txtScore = (TextView) findViewById(R.id.txtScore);
        btnPlayAgain = (Button) findViewById(R.id.btnPlayAgain);
        // If the "Score" extra is absent, string concatenation shows "Score : null".
        txtScore.setText("Score : " + getIntent().getStringExtra("Score"));
        QType = getIntent().getStringExtra("QType");

        btnPlayAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(ClsScoreFinal.this.getApplicationContext(), MainPage.class);
                // Finishing before starting keeps the score screen out of the back stack. The
                // intent built above is still started afterwards.
                ClsScoreFinal.this.finish();
                i.putExtra("QType", QType);
                ClsScoreFinal.this.startActivity(i);
            }
        });
    }
}
