/*
 * Runs one round of an 18-level multiple-choice quiz. Each level draws a random unused question
 * for that level's category and the chosen QType from the local SQLite table Ques, shows it with
 * four options, and starts a 30-second countdown. A correct tap moves quesPos up and quesPosLevel
 * down, stores the level's coin value through insertData, and then a chain of delayed handlers
 * (hide, wait, bind) shows the next question. A wrong tap, an expired timer or a confirmed quit
 * ends the round. Four one-use helps each keep a 0/1 flag, and BindQues reads these flags to pick
 * each help's icon. An option counts as correct when its text, with the "(A)  " style prefix
 * removed, equals Answer ignoring case.
 */
package app.brasalio.kaunbanegacrorpati;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.concurrent.TimeUnit;

public class MainPage extends Activity {

    /**
     * Created by loadfbads during onCreate and shown only from the quit dialog, and only if it has
     * finished loading.
     */
    InterstitialAd interstitialAd;

    TextView textPrice, textTopic;
    LinearLayout ll_Level;
    TextView Level1;
    String AdLoad = "";

    /**
     * Answer holds the trimmed Option_Right text of the question on screen. strquery is reused by
     * BindQues and insertData for each query they build.
     */
    String Answer = "", strquery = "";
    /**
     * Both arrays have 18 entries, filled by init and indexed by quesPos. QuesLevel holds the
     * Category value queried for each level, and Coin holds the points recorded when that level is
     * cleared.
     */
    String[] QuesLevel, Coin;
    TextView txtOption1, txtOption2, txtOption3, txtOption4, textQues;

    LinearLayout ll_Ques, ll_Option, linearChart;

    private SharedPreferences loginPref;

    private SharedPreferences.Editor prefs;
    private LinearLayout mTableLayout;
    private Context mContext;
    private Activity mActivity;
    private PopupWindow mPopupWindow;
    private Button mButton;
    /**
     * One click sound and two result sounds. They are created once in onCreate and released in
     * onDestroy.
     */
    MediaPlayer CorrectPlay = null, InCorrectPlay = null, playright = null;

    Button btnFifty, btnPhone, btnAudence, btnRefresh, btnQuit, btnScore, btnRight, btnWrong;

    /**
     * For Aude, Fifty, Phone and Refresh, 0 means the help is still unused this round and 1 means
     * it was used. Each help's click handler acts only while its flag is 0. waitWrong and the quit
     * dialog set all four back to 0.
     */
    int Aude = 0, Fifty = 0, Phone = 0, Refresh = 0, HideShow = 0;
    /**
     * Full text of the option that holds the answer, letter prefix included, for example "(C)
     * Paris". The phone help shows it, and the audience poll extracts the letter from it.
     */
    String AudenceAns = "";
    /**
     * Score passed to the final screen when the round ends early. It starts at "0" and BindAmt
     * sets it to the Coin entry of the level just cleared.
     */
    String TotScore = "0";
    /**
     * Shared by BindQues and insertData. Each closes it before opening the next query.
     */
    Cursor cursor = null;

    SQLiteDatabase db;
    String MainCat = "", QType = "";
    clsUtility clsUtility = new clsUtility();
    /**
     * quesPos (0 to 17) indexes QuesLevel and Coin. quesPosLevel is the ll_Level child index of
     * the current rung. It starts at 17 and drops by one for each correct answer, so the two add
     * up to 17 during a streak.
     */
    int result, quesPos = 0, quesPosLevel = 17;

    /**
     * TTS compares its argument with these two strings to choose which sound to play.
     */
    String correctAns = "Correct Answer";
    String wrongAns = "Wrong Answer";

    private ImageView imageViewStartStop;
    private Animation aniRighttoleft, aniLefttoright;
    private ProgressBar progressBarCircle;
    private TextView textViewTime;
    private CountDownTimer countDownTimer;
    /**
     * Countdown length per question. setTimerValues resets it to 30 000 ms before every start.
     */
    private long timeCountInMilliSeconds = 30000;
    private Handler adHandler;
    private TextToSpeech toSpeech;
    private final String TAG = "adslog";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView, which is why these calls
        // come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.mainpage);
        loadfbads();
        mContext = getApplicationContext();
        mActivity = MainPage.this;
        // Every help button parses the "flag" entry with Integer.parseInt, so it must hold an
        // integer string, and 0 turns click sounds on. The fallback is an empty string, so
        // parseInt throws if the entry is missing.
        loginPref = getSharedPreferences("logiPrefs", Activity.MODE_PRIVATE);
        prefs = loginPref.edit();
        playright = MediaPlayer.create(MainPage.this, R.raw.sound);
        CorrectPlay = MediaPlayer.create(MainPage.this, R.raw.soundcorrect);
        InCorrectPlay = MediaPlayer.create(MainPage.this, R.raw.incorrect);
        aniLefttoright = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.lefttoright);
        aniRighttoleft = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.righttoleft);
        // STUDY.db holds the Ques question table and the tblScore best-score table used below.
        db = openOrCreateDatabase("STUDY.db", Context.MODE_PRIVATE, null);
        // The starting intent must carry a QType extra. It filters every question query and is
        // passed on to the score screen.
        QType = getIntent().getExtras().getString("QType");
        textTopic = (TextView) findViewById(R.id.textTopic);
        txtOption1 = (TextView) findViewById(R.id.txtOption1);
        txtOption2 = (TextView) findViewById(R.id.txtOption2);
        txtOption3 = (TextView) findViewById(R.id.txtOption3);
        txtOption4 = (TextView) findViewById(R.id.txtOption4);
        textQues = (TextView) findViewById(R.id.textQues);
        ll_Ques = (LinearLayout) findViewById(R.id.ll_Ques);
        ll_Option = (LinearLayout) findViewById(R.id.ll_Option);
        ll_Level = (LinearLayout) findViewById(R.id.ll_Level);

        btnFifty = (Button) findViewById(R.id.btnFifty);
        btnPhone = (Button) findViewById(R.id.btnPhone);
        btnAudence = (Button) findViewById(R.id.btnAudence);
        btnRefresh = (Button) findViewById(R.id.btnRefresh);
        btnQuit = (Button) findViewById(R.id.btnQuit);
        btnScore = (Button) findViewById(R.id.btnScore);
        // initViews must run before the first BindQues, because BindQues starts the timer that
        // writes to these views. init must run first to fill QuesLevel and Coin.
        initViews();
        init();

        FiftyFiftyONOFF();

        // Ladder child 17 is the first rung. The current rung is marked with 19 sp text and the
        // others use 14 sp.
        TextView txtMainID = (TextView) ll_Level.getChildAt(quesPosLevel);
        txtMainID.setTextSize(19);
        // Binds a question for level index 0, which also starts the first countdown.
        BindQues(QuesLevel[quesPos]);

        txtOption1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The timer is stopped first so a timeout cannot end the round while the delayed
                // transition handlers are still pending.
                stopCountDownTimer();
                if (txtOption1.getText().toString().replace("(A)  ", "").replace("(B)  ", "").replace("(C)  ", "").replace("(D)  ", "").equalsIgnoreCase(Answer)) {
                   txtOption1.setBackgroundResource(R.drawable.roundedmenugreen);
                    TTS(correctAns);

                    // quesPos 17 is the last level, so a correct answer there records 200000 and
                    // opens the score screen after 2 s instead of advancing.
                    if (quesPos == 17) {
                        Toast.makeText(MainPage.this.getApplicationContext(), "Congratulation ! You won 200000 Points. ", Toast.LENGTH_LONG).show();
                        insertData(MainCat, "200000");
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                Intent i = new Intent(MainPage.this.getApplicationContext(), ClsScoreFinal.class);
                                MainPage.this.finish();
                                i.putExtra("Score", "200000");
                                i.putExtra("QType", QType);
                                MainPage.this.startActivity(i);
                            }
                        }, 2000);
                    } else {
                        // quesPos is incremented before BindAmt because BindAmt reads
                        // Coin[quesPos]. On the first correct answer quesPos goes from 0 to 1,
                        // BindAmt(17) runs, and TotScore becomes "20".
                        quesPos = quesPos + 1;
                        BindAmt(quesPosLevel);
                        // All four options stay disabled for the roughly 3 s until BindQues
                        // enables them with the next question, so a second tap cannot count.
                        Disable(txtOption2, txtOption1, txtOption3, txtOption4);
                        llVisibleFalse("right");
                    }

                } else {

                    // On a wrong answer the tapped option turns red, and after 3 s the round ends
                    // with the TotScore of the last level cleared.
                    txtOption1.setBackgroundResource(R.drawable.roundedmenured);
                     TTS(wrongAns);
                    Disable(txtOption2, txtOption1, txtOption3, txtOption4);
                    quesPos = 0;
                    // The three options that were not tapped are passed in, so that 2 s later the
                    // one holding the answer is shown in green.
                    waitWrong(txtOption2, txtOption3, txtOption4);
                    // After 3 s the activity is replaced by the score screen. If no level was
                    // cleared, TotScore is still "0".
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            Intent i = new Intent(MainPage.this.getApplicationContext(), ClsScoreFinal.class);
                            MainPage.this.finish();
                            i.putExtra("Score", TotScore);
                            i.putExtra("QType", QType);
                            MainPage.this.startActivity(i);
                        }
                    }, 3000);

                }

            }
        });


        // Same flow as the first option's handler. Only the tapped view and the three views passed
        // to waitWrong differ.
        txtOption2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopCountDownTimer();
                if (txtOption2.getText().toString().replace("(A)  ", "").replace("(B)  ", "").replace("(C)  ", "").replace("(D)  ", "").equalsIgnoreCase(Answer)) {

                    txtOption2.setBackgroundResource(R.drawable.roundedmenugreen);
                    TTS(correctAns);
                    if (quesPos == 17) {
                        Toast.makeText(MainPage.this.getApplicationContext(), "Congratulation ! You won 200000 Points. ", Toast.LENGTH_LONG).show();
                        insertData(MainCat, "200000");
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                Intent i = new Intent(MainPage.this.getApplicationContext(), ClsScoreFinal.class);
                                MainPage.this.finish();
                                i.putExtra("Score", "200000");
                                i.putExtra("QType", QType);
                                MainPage.this.startActivity(i);
                            }
                        }, 2000);
                    } else {
                        quesPos = quesPos + 1;
                        BindAmt(quesPosLevel);
                        Disable(txtOption2, txtOption1, txtOption3, txtOption4);
                        llVisibleFalse("right");
                    }

                }

                else {
                    txtOption2.setBackgroundResource(R.drawable.roundedmenured);
                     TTS(wrongAns);
                    Disable(txtOption2, txtOption1, txtOption3, txtOption4);
                    quesPos = 0;
                    waitWrong(txtOption1, txtOption3, txtOption4);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            Intent i = new Intent(MainPage.this.getApplicationContext(), ClsScoreFinal.class);
                            MainPage.this.finish();
                            i.putExtra("Score", TotScore);
                            i.putExtra("QType", QType);
                            MainPage.this.startActivity(i);
                        }
                    }, 3000);
                }
            }
        });

        // Same flow as the first option's handler, applied to the third option view.
        txtOption3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopCountDownTimer();
                if (txtOption3.getText().toString().replace("(A)  ", "").replace("(B)  ", "").replace("(C)  ", "").replace("(D)  ", "").equalsIgnoreCase(Answer)) {

                    txtOption3.setBackgroundResource(R.drawable.roundedmenugreen);
                    TTS(correctAns);
                    if (quesPos == 17) {
                        Toast.makeText(MainPage.this.getApplicationContext(), "Congratulation ! You won 200000 Points. ", Toast.LENGTH_LONG).show();
                        insertData(MainCat, "200000");
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                Intent i = new Intent(MainPage.this.getApplicationContext(), ClsScoreFinal.class);
                                MainPage.this.finish();
                                i.putExtra("Score", "200000");
                                i.putExtra("QType", QType);
                                MainPage.this.startActivity(i);
                            }
                        }, 2000);
                    } else {
                        quesPos = quesPos + 1;
                        BindAmt(quesPosLevel);
                        Disable(txtOption2, txtOption1, txtOption3, txtOption4);
                        llVisibleFalse("right");
                    }

                }

                else {
                    quesPos = 0;
                    txtOption3.setBackgroundResource(R.drawable.roundedmenured);
                     TTS(wrongAns);
                    Disable(txtOption2, txtOption1, txtOption3, txtOption4);
                    waitWrong(txtOption1, txtOption2, txtOption4);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            Intent i = new Intent(MainPage.this.getApplicationContext(), ClsScoreFinal.class);
                            MainPage.this.finish();
                            i.putExtra("Score", TotScore);
                            i.putExtra("QType", QType);
                            MainPage.this.startActivity(i);
                        }
                    }, 3000);
                }
            }
        });

        // Same flow as the first option's handler, applied to the fourth option view.
        txtOption4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopCountDownTimer();
                if (txtOption4.getText().toString().replace("(A)  ", "").replace("(B)  ", "").replace("(C)  ", "").replace("(D)  ", "").equalsIgnoreCase(Answer)) {

                    txtOption4.setBackgroundResource(R.drawable.roundedmenugreen);
                    TTS(correctAns);
                    if (quesPos == 17) {
                        Toast.makeText(MainPage.this.getApplicationContext(), "Congratulation ! You won 200000 Points. ", Toast.LENGTH_LONG).show();
                        insertData(MainCat, "200000");
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                Intent i = new Intent(MainPage.this.getApplicationContext(), ClsScoreFinal.class);
                                MainPage.this.finish();
                                i.putExtra("Score", "200000");
                                i.putExtra("QType", QType);
                                MainPage.this.startActivity(i);
                            }
                        }, 2000);
                    } else {
                        quesPos = quesPos + 1;
                        BindAmt(quesPosLevel);
                        Disable(txtOption2, txtOption1, txtOption3, txtOption4);
                        llVisibleFalse("right");
                    }

                }

                else {
                    quesPos = 0;
                    txtOption4.setBackgroundResource(R.drawable.roundedmenured);
                     TTS(wrongAns);
                    Disable(txtOption2, txtOption1, txtOption3, txtOption4);
                    waitWrong(txtOption3, txtOption2, txtOption1);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            Intent i = new Intent(MainPage.this.getApplicationContext(), ClsScoreFinal.class);
                            MainPage.this.finish();
                            i.putExtra("Score", TotScore);
                            i.putExtra("QType", QType);
                            MainPage.this.startActivity(i);
                        }
                    }, 3000);
                }
            }
        });

        btnScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This button only plays the click sound. It does not change any game state.
                if (Integer.parseInt(loginPref.getString("flag", "")) == 0)
                    playright.start();
            }
        });

        btnFifty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The used icon is set on every tap, even after the help has already been used.
                btnFifty.setBackgroundResource(R.drawable.fifty2);
                if (Fifty == 0) {
                    if (Integer.parseInt(loginPref.getString("flag", "")) == 0)
                        playright.start();
                    // Hides two wrong options, leaving the correct one and one other.
                    FunLive();
                    Fifty = 1;
                }
            }
        });

        btnPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (Phone == 0) {
                    btnPhone.setBackgroundResource(R.drawable.phone2);
                    // The phone help always shows the correct option with its letter, because
                    // AudenceAns is taken from the option that matches Answer.
                    ShowRightAns(AudenceAns);
                    Phone = 1;
                    if (Integer.parseInt(loginPref.getString("flag", "")) == 0)
                        playright.start();
                }
            }
        });

        btnAudence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (Aude == 0) {
                    btnAudence.setBackgroundResource(R.drawable.audience2);
                    if (Integer.parseInt(loginPref.getString("flag", "")) == 0)
                        playright.start();

                    // Builds the audience-poll popup from custom_layout and anchors it on
                    // tableLayout1.
                    mTableLayout = (LinearLayout) findViewById(R.id.tableLayout1);
                    LayoutInflater mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View customView = mLayoutInflater.inflate(R.layout.custom_layout, null);
                    linearChart = (LinearLayout) customView.findViewById(R.id.linearChart);

                    TextView tvAPer, tvBPer, tvCPer, tvDPer;
                    tvAPer = (TextView) customView.findViewById(R.id.txtAPer);
                    tvBPer = (TextView) customView.findViewById(R.id.txtBPer);
                    tvCPer = (TextView) customView.findViewById(R.id.txtCPer);
                    tvDPer = (TextView) customView.findViewById(R.id.txtDPer);

                    View viewA1, viewA2, viewA3, viewA4;
                    viewA1 = customView.findViewById(R.id.view1);
                    viewA2 = customView.findViewById(R.id.view11);
                    viewA3 = customView.findViewById(R.id.view12);
                    viewA4 = customView.findViewById(R.id.view13);

                    View viewB1, viewB2, viewB3, viewB4;
                    viewB1 = customView.findViewById(R.id.view2);
                    viewB2 = customView.findViewById(R.id.view21);
                    viewB3 = customView.findViewById(R.id.view22);
                    viewB4 = customView.findViewById(R.id.view23);

                    View viewC1, viewC2, viewC3, viewC4;
                    viewC1 = customView.findViewById(R.id.view3);
                    viewC2 = customView.findViewById(R.id.view31);
                    viewC3 = customView.findViewById(R.id.view32);
                    viewC4 = customView.findViewById(R.id.view33);

                    View viewD1, viewD2, viewD3, viewD4;
                    viewD1 = customView.findViewById(R.id.view4);
                    viewD2 = customView.findViewById(R.id.view41);
                    viewD3 = customView.findViewById(R.id.view42);
                    viewD4 = customView.findViewById(R.id.view43);


                    // Extracts the answer's letter. For example, "(C)  Paris" with Answer "Paris"
                    // becomes "(C)  ", then "C)  ", then "C". replace is case-sensitive, so if the
                    // option text differs from Answer only in case, no letter is isolated, no
                    // branch matches and iAns stays 0.
                    String option = AudenceAns.replace(Answer, "").replace("(", "").replace(")  ", "");
                    int iAns = 0;

                    // Letters map to columns of the weight tables: D is 0, C is 1, B is 2 and A is
                    // 3. For the matching letter, one marker view of each option group is made
                    // visible.
                    if (option.equalsIgnoreCase("D")) {
                        viewD4.setVisibility(View.VISIBLE);
                        viewC4.setVisibility(View.VISIBLE);
                        viewB4.setVisibility(View.VISIBLE);
                        viewA4.setVisibility(View.VISIBLE);
                        iAns = 0;
                    } else if (option.equalsIgnoreCase("C")) {
                        viewD3.setVisibility(View.VISIBLE);
                        viewC3.setVisibility(View.VISIBLE);
                        viewB3.setVisibility(View.VISIBLE);
                        viewA3.setVisibility(View.VISIBLE);
                        iAns = 1;
                    } else if (option.equalsIgnoreCase("B")) {
                        viewD2.setVisibility(View.VISIBLE);
                        viewC2.setVisibility(View.VISIBLE);
                        viewB2.setVisibility(View.VISIBLE);
                        viewA2.setVisibility(View.VISIBLE);
                        iAns = 2;
                    } else if (option.equalsIgnoreCase("A")) {
                        viewD1.setVisibility(View.VISIBLE);
                        viewC1.setVisibility(View.VISIBLE);
                        viewB1.setVisibility(View.VISIBLE);
                        viewA1.setVisibility(View.VISIBLE);
                        iAns = 3;
                    }

                    // Audience poll percentages per option, indexed by the correct answer
                    int[] WeightY = {27, 10, 10, 55, 55};
                    int[] WeightY1 = {3, 20, 50, 25, 25};
                    int[] WeightY2 = {10, 40, 27, 15, 15};
                    int[] WeightY3 = {60, 30, 13, 5, 5};

                    int[] WeightX = {300, 100, 200, 450, 350};
                    int[] WeightX1 = {60, 300, 470, 200, 200};
                    int[] WeightX2 = {100, 490, 420, 250, 250};
                    int[] WeightX3 = {480, 300, 230, 150, 150};


                    // Each column gives the correct letter the largest share, and each column sums
                    // to 100. For example, for A (iAns 3) the poll shows A 55%, B 25%, C 15% and D
                    // 5%. Column 4 is never selected, because iAns only takes values 0 to 3.
                    int A = WeightY[iAns];
                    int B = WeightY1[iAns];
                    int C = WeightY2[iAns];
                    int D = WeightY3[iAns];

                    int XA = WeightX[iAns];
                    int XB = WeightX1[iAns];
                    int XC = WeightX2[iAns];
                    int XD = WeightX3[iAns];

                    tvAPer.setText(A + "%");
                    tvBPer.setText(B + "%");
                    tvCPer.setText(C + "%");
                    tvDPer.setText(D + "%");

                    int[] XY = {XA, XB, XC, XD};
                    // The popup fills the screen and stays open until its close button is tapped.
                    mPopupWindow = new PopupWindow(
                            customView,
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT
                    );
                    // Set an elevation value for popup window
                    // Call requires API level 21
                    if (Build.VERSION.SDK_INT >= 21) {
                        mPopupWindow.setElevation(5.0f);
                    }

                    // Get a reference for the custom view close button
                    ImageButton closeButton = (ImageButton) customView.findViewById(R.id.ib_close);
                    // Set a click listener for the popup window close button
                    closeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Dismiss the popup window
                            mPopupWindow.dismiss();
                        }
                    });
                    // Setting Aude to 1 after showing keeps the poll to one use per round, until
                    // the flags are reset.
                    mPopupWindow.showAtLocation(mTableLayout, Gravity.CENTER, 0, 0);
                    Aude = 1;
                }

            }
        });

        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Refresh == 0) {
                    if (Integer.parseInt(loginPref.getString("flag", "")) == 0)
                        playright.start();
                    // Draws a different question of the same level. The current one was already
                    // marked 'N' in Ques, so it can come back only after that level's pool is
                    // reset. BindQues also restarts the 30 s countdown.
                    BindQues(QuesLevel[quesPos]);
                    btnRefresh.setBackgroundResource(R.drawable.refresh2);
                    Refresh = 1;
                }
            }
        });

        btnQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The quit confirmation is a dialog, so the round and its timer keep running until
                // "Yes" is tapped.
                if (Integer.parseInt(loginPref.getString("flag", "")) == 0) {
                    playright.start();
                }
                ShowMsg();
            }
        });

    }

    public void drawChart(int ChartName, int Ans , int IntY) {
        System.out.println(ChartName + Ans + IntY);

        // Ans selects the bar color: 3 is red, 1 and 4 are yellow, 2 is green. Any other value is
        // used directly as the color int.
        int ChartColor = Ans;
        if (Ans == 3)
            ChartColor = Color.RED;
        else if (Ans == 1)
            ChartColor = Color.YELLOW;
        else if (Ans == 2)
            ChartColor = Color.GREEN;
        else if (Ans == 4)
            ChartColor = Color.YELLOW;

        // Builds ChartName bars, each 50 px wide and IntY px high, with a 120 px left margin.
        for (int i = 1; i <= ChartName; i++) {
            View barA1 = new View(MainPage.this);
            barA1.setBackgroundColor(ChartColor);
            barA1.setLayoutParams(new android.widget.LinearLayout.LayoutParams(50, IntY));
            LinearLayout.LayoutParams paramsA = (LinearLayout.LayoutParams) barA1.getLayoutParams();
            paramsA.setMargins(120, 0, 0, 0);
            barA1.setLayoutParams(paramsA);
        }

    }

    /**
     * Plays a sound clip rather than speaking. Strings other than correctAns or wrongAns play
     * nothing.
     */
    public void TTS (String speech)
    {
            if (speech.equalsIgnoreCase(correctAns))
                CorrectPlay.start();
            else if (speech.equalsIgnoreCase(wrongAns))
                InCorrectPlay.start();
    }

    /**
     * Keeps the correct option plus one fixed partner and hides the other two. For example, when
     * option 1 holds the answer, options 2 and 4 are hidden and 3 stays. If no option matches
     * Answer, nothing is hidden.
     */
    public void FunLive() {
        if (txtOption1.getText().toString().replace("(A)  ", "").replace("(B)  ", "").replace("(C)  ", "").replace("(D)  ", "").equalsIgnoreCase(Answer)) {
            txtOption2.setVisibility(View.INVISIBLE);
            txtOption4.setVisibility(View.INVISIBLE);

        } else if (txtOption2.getText().toString().replace("(A)  ", "").replace("(B)  ", "").replace("(C)  ", "").replace("(D)  ", "").equalsIgnoreCase(Answer)) {
            txtOption1.setVisibility(View.INVISIBLE);
            txtOption4.setVisibility(View.INVISIBLE);
        } else if (txtOption3.getText().toString().replace("(A)  ", "").replace("(B)  ", "").replace("(C)  ", "").replace("(D)  ", "").equalsIgnoreCase(Answer)) {
            txtOption1.setVisibility(View.INVISIBLE);
            txtOption2.setVisibility(View.INVISIBLE);
        } else if (txtOption4.getText().toString().replace("(A)  ", "").replace("(B)  ", "").replace("(C)  ", "").replace("(D)  ", "").equalsIgnoreCase(Answer)) {
            txtOption1.setVisibility(View.INVISIBLE);
            txtOption3.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Last stage of the transition. After Milesecond ms, a "right" status binds Ques and moves the
     * ladder highlight, and any other status resets the ladder to the first rung.
     */
    public void waitFun(final String Ques, final int Lev, final String status, int Milesecond) {

        new Handler().postDelayed(new Runnable() {
            public void run() {

                if (status.equalsIgnoreCase("right"))
                    BindQues(Ques);

                if (status.equalsIgnoreCase("right")) {
                    // Lev is quesPosLevel after BindAmt's decrement. After the first correct
                    // answer Lev is 16, so child 16 gets the 19 sp highlight and child 17 returns
                    // to 14 sp.
                    TextView textIDCurrent = (TextView) ll_Level.getChildAt(Lev + 1);
                    TextView txtMainID = (TextView) ll_Level.getChildAt(Lev);
                    txtMainID.setTextSize(19);
                    textIDCurrent.setTextSize(14);
                } else {
                    // When Lev is not 17, at least one level was cleared, so BindAmt has already
                    // assigned textPrice before it is reset to "0" here.
                    quesPosLevel = 17;
                    TextView txtMainID = (TextView) ll_Level.getChildAt(quesPosLevel);
                    txtMainID.setTextSize(19);
                    if (Lev != 17) {
                        TextView text = (TextView) ll_Level.getChildAt(Lev);
                        text.setTextSize(14);
                        textPrice.setText("0");
                    }
                }
            }
        }, Milesecond);
    }

    /**
     * Two seconds after a wrong tap, the option among txt1 to txt3 that holds the answer turns
     * green. Then the layout hides and all help flags return to 0.
     */
    public void waitWrong(final TextView txt1, final TextView txt2, final TextView txt3) {

        new Handler().postDelayed(new Runnable() {
            public void run() {

                if (txt1.getText().toString().replace("(A)  ", "").replace("(B)  ", "").replace("(C)  ", "").replace("(D)  ", "").equalsIgnoreCase(Answer))
                    txt1.setBackgroundResource(R.drawable.roundedmenugreen);
                else if (txt2.getText().toString().replace("(A)  ", "").replace("(B)  ", "").replace("(C)  ", "").replace("(D)  ", "").equalsIgnoreCase(Answer))
                    txt2.setBackgroundResource(R.drawable.roundedmenugreen);
                else if (txt3.getText().toString().replace("(A)  ", "").replace("(B)  ", "").replace("(C)  ", "").replace("(D)  ", "").equalsIgnoreCase(Answer))
                    txt3.setBackgroundResource(R.drawable.roundedmenugreen);

                llVisibleFalse("wrong");
                Fifty = 0;
                Aude = 0;
                Refresh = 0;
                Phone = 0;
                FiftyFiftyONOFF();
            }
        }, 2000);
    }

    /**
     * Same green highlight as waitWrong but after 1 s. It does not hide the layout or reset help
     * flags.
     */
    public void waitWrongLife(final TextView txt1, final TextView txt2, final TextView txt3) {

        new Handler().postDelayed(new Runnable() {
            public void run() {

                if (txt1.getText().toString().replace("(A)  ", "").replace("(B)  ", "").replace("(C)  ", "").replace("(D)  ", "").equalsIgnoreCase(Answer))
                    txt1.setBackgroundResource(R.drawable.roundedmenugreen);
                else if (txt2.getText().toString().replace("(A)  ", "").replace("(B)  ", "").replace("(C)  ", "").replace("(D)  ", "").equalsIgnoreCase(Answer))
                    txt2.setBackgroundResource(R.drawable.roundedmenugreen);
                else if (txt3.getText().toString().replace("(A)  ", "").replace("(B)  ", "").replace("(C)  ", "").replace("(D)  ", "").equalsIgnoreCase(Answer))
                    txt3.setBackgroundResource(R.drawable.roundedmenugreen);
            }
        }, 1000);
    }

    /**
     * Stops all four options from taking taps until Enable runs.
     */
    public void Disable(TextView txt1, TextView txt2, TextView txt3, TextView txt4) {
        txt1.setEnabled(false);
        txt2.setEnabled(false);
        txt3.setEnabled(false);
        txt4.setEnabled(false);
    }

    /**
     * Also makes all four options visible again, which undoes the two options hidden by FunLive.
     */
    public void Enable(TextView txt1, TextView txt2, TextView txt3, TextView txt4) {
        txt1.setEnabled(true);
        txt2.setEnabled(true);
        txt3.setEnabled(true);
        txt4.setEnabled(true);

        txt1.setVisibility(View.VISIBLE);
        txt2.setVisibility(View.VISIBLE);
        txt3.setVisibility(View.VISIBLE);
        txt4.setVisibility(View.VISIBLE);
    }

    public void llVisibleTrue() {
        ll_Option.setVisibility(View.VISIBLE);
        ll_Ques.setVisibility(View.VISIBLE);
    }

    /**
     * First stage of the transition. After 1 s it clears the topic, hides the question and
     * options, and hands over to waitTwo.
     */
    public void llVisibleFalse(final String status) {
        new Handler().postDelayed(new Runnable() {
            @SuppressLint("WrongConstant")
            public void run() {
                textTopic.setText("");
                ll_Option.setVisibility(View.INVISIBLE);
                ll_Ques.setVisibility(View.INVISIBLE);
                waitTwo(status);
            }
        }, 1000);
    }

    /**
     * Second stage. QuesLevel[quesPos] is read when the runnable fires, 1 s later, so it uses
     * quesPos as it is at that moment.
     */
    public void waitTwo(final String status) {
        if (quesPos == 6) {

        }
        new Handler().postDelayed(new Runnable() {
            public void run() {
                waitFun(QuesLevel[quesPos], quesPosLevel, status, 1000);
            }
        }, 1000);
    }

    public void FiftyFiftyONOFF() {
    }

    public void init() {
        // Level i queries Ques rows whose trimmed Category equals QuesLevel[i].
        QuesLevel = new String[18];
        QuesLevel[0] = "I";
        QuesLevel[1] = "II";
        QuesLevel[2] = "III";
        QuesLevel[3] = "IV";
        QuesLevel[4] = "V";
        QuesLevel[5] = "VI";
        QuesLevel[6] = "VII";
        QuesLevel[7] = "VIII";
        QuesLevel[8] = "IX";
        QuesLevel[9] = "X";
        QuesLevel[10] = "XI";
        QuesLevel[11] = "XII";
        QuesLevel[12] = "XIII";
        QuesLevel[13] = "XIV";
        QuesLevel[14] = "XV";
        QuesLevel[15] = "XVI";
        QuesLevel[16] = "XVII";
        QuesLevel[17] = "XVIII";

        // Points recorded when level quesPos is cleared. The values rise from 10 to 850.
        Coin = new String[18];
        Coin[0] = "10";
        Coin[1] = "20";
        Coin[2] = "40";
        Coin[3] = "60";
        Coin[4] = "80";
        Coin[5] = "100";
        Coin[6] = "140";
        Coin[7] = "180";
        Coin[8] = "220";
        Coin[9] = "270";
        Coin[10] = "320";

        Coin[11] = "370";
        Coin[12] = "430";
        Coin[13] = "490";
        Coin[14] = "570";
        Coin[15] = "660";
        Coin[16] = "750";
        Coin[17] = "850";
    }

    /**
     * Picks a random question of category ID that is still marked 'Y' for this QType and fills the
     * five text views. It also sets Answer, AudenceAns and MainCat, marks the question 'N' so it
     * does not repeat, re-enables the options, and restarts the countdown.
     */
    public void BindQues(String ID) {

        int rows = 0;

        try {
            // Counts only the questions of this level that are still unused, so that an empty pool
            // can be refilled before a question is drawn.
            strquery = "select Id from Ques where ltrim(rtrim(Category))=? and IsYesNo='Y' and QType=? ";
            cursor = db.rawQuery(strquery, new String[]{ID, String.valueOf(QType)});
        } catch (Exception e) {
        }
        // All questions of this level were used: mark them available again
        if (cursor.getCount() == 0)
            db.execSQL("update Ques set IsYesNo='Y' where ltrim(rtrim(Category))=?  and QType=?  ", new Object[]{ID, String.valueOf(QType)});
        cursor.close();


        // ORDER BY RANDOM() LIMIT 1 draws one row, so the loop below runs once at most. If no row
        // matches even after the reset, the views keep the previous question.
        strquery = "select Id,Question,Category,Option_1,Option_2,Option_3,Option_4,Option_Right,MainCat " +
                "from Ques where ltrim(rtrim(Category))=?  and IsYesNo='Y' and QType=? ORDER BY RANDOM() LIMIT 1  ";
        cursor = db.rawQuery(strquery, new String[]{ID, String.valueOf(QType)});
        rows = cursor.getCount();

        if (rows > 0) {
            cursor.moveToFirst();
            for (int i = 0; i < rows; i++) {
                // The letter prefixes are assigned as written: Option_2 gets "(C)" and Option_3
                // gets "(B)". Every comparison strips exactly "(X)" followed by two spaces, so the
                // prefix format has to stay as it is.
                txtOption1.setText("(A)  "+cursor.getString(cursor.getColumnIndex("Option_1")).trim());
                txtOption2.setText("(C)  " +cursor.getString(cursor.getColumnIndex("Option_2")).trim());
                txtOption3.setText("(B)  " +cursor.getString(cursor.getColumnIndex("Option_3")).trim());
                txtOption4.setText("(D)  " +cursor.getString(cursor.getColumnIndex("Option_4")).trim());
                textQues.setText(cursor.getString(cursor.getColumnIndex("Question")).trim());
                MainCat = cursor.getString(cursor.getColumnIndex("MainCat")).trim();
                textTopic.setText("Topic :- " + MainCat);
                // Option_Right must equal one option's text, trimmed and ignoring case. Otherwise
                // no option is ever judged correct, and AudenceAns keeps the previous question's
                // value.
                Answer = cursor.getString(cursor.getColumnIndex("Option_Right")).trim();

                if (txtOption1.getText().toString().trim().replace("(A)  ", "").replace("(B)  ", "").replace("(C)  ", "").replace("(D)  ", "").equalsIgnoreCase(Answer))
                    AudenceAns = txtOption1.getText().toString().trim();

                else if (txtOption2.getText().toString().trim().replace("(A)  ", "").replace("(B)  ", "").replace("(C)  ", "").replace("(D)  ", "").equalsIgnoreCase(Answer))
                    AudenceAns = txtOption2.getText().toString().trim();

                else if (txtOption3.getText().toString().trim().replace("(A)  ", "").replace("(B)  ", "").replace("(C)  ", "").replace("(D)  ", "").equalsIgnoreCase(Answer))
                    AudenceAns = txtOption3.getText().toString().trim();

                else if (txtOption4.getText().toString().trim().replace("(A)  ", "").replace("(B)  ", "").replace("(C)  ", "").replace("(D)  ", "").equalsIgnoreCase(Answer))
                    AudenceAns = txtOption4.getText().toString().trim();

                // Clears the green and red backgrounds left over from the previous answer.
                txtOption1.setBackgroundResource(R.drawable.roundedmenu);
                txtOption2.setBackgroundResource(R.drawable.roundedmenu);
                txtOption3.setBackgroundResource(R.drawable.roundedmenu);
                txtOption4.setBackgroundResource(R.drawable.roundedmenu);

                // Marking the drawn question 'N' keeps it out of later draws and swaps until every
                // question of the level has been used.
                db.execSQL("update Ques set IsYesNo='N' where QType=? and ltrim(rtrim(Category))=? and Id=? ",
                        new Object[]{String.valueOf(QType), ID, cursor.getString(cursor.getColumnIndex("Id"))});
            }

        }
        cursor.close();

        // Re-enables and re-shows all options, including any hidden by the fifty-fifty help.
        Enable(txtOption2, txtOption1, txtOption3, txtOption4);
        llVisibleTrue();

        // Each help icon follows its flag, so helps used earlier in the round stay shown as used.
        if (Fifty == 1)
            btnFifty.setBackgroundResource(R.drawable.fifty2);
        else
            btnFifty.setBackgroundResource(R.drawable.fifty);

        if (Phone == 1)
            btnPhone.setBackgroundResource(R.drawable.phone2);
        else
            btnPhone.setBackgroundResource(R.drawable.phone);

        if (Aude == 1)
            btnAudence.setBackgroundResource(R.drawable.audience2);
        else
            btnAudence.setBackgroundResource(R.drawable.audience);

        if (Refresh == 1)
            btnRefresh.setBackgroundResource(R.drawable.refresh2);
        else
            btnRefresh.setBackgroundResource(R.drawable.refresh);

        // Every question shown, the first, the next level's and a flipped one, gets 30 s, unless
        // the game was quit while the next question was on its way.
        if (!isFinishing())
            startStop();
    }

    /**
     * Moves the prize display to the rung just cleared and records its points. The caller must
     * already have incremented quesPos. The argument is the ladder index from before quesPosLevel
     * is decremented here.
     */
    public void BindAmt(int x) {

        // textPrice is first assigned here, which is why waitFun's reset of it runs only once a
        // level has been cleared.
        textPrice = (TextView) findViewById(R.id.textPrice);
        TextView text = (TextView) ll_Level.getChildAt(x);
        quesPosLevel = quesPosLevel - 1;
        textPrice.setText(text.getText());

        // TotScore takes Coin at the new quesPos. For example, after the third correct answer
        // quesPos is 3 and TotScore is "60".
        TotScore = Coin[quesPos];

        insertData(MainCat, Coin[quesPos]);
        FiftyFiftyONOFF();
    }

    public void CreateDatabase() {
        db = openOrCreateDatabase("STUDY.db", Context.MODE_PRIVATE, null);
    }

    /**
     * Keeps the best score per category in tblScore, updating an existing row only when the new
     * score should replace the stored one.
     */
    public void insertData(String cat, String Score) {
        String DBScore = "0";
        // The shared connection is closed and reopened before the lookup. Both branches open the
        // same file and run the same query.
        db.close();
        if (quesPos == 15) {
            db = openOrCreateDatabase("STUDY.db", Context.MODE_PRIVATE, null);
            strquery = "select Score from tblScore where  Category=? ";
            cursor = db.rawQuery(strquery, new String[]{String.valueOf(cat)});
        } else {
            db = openOrCreateDatabase("STUDY.db", Context.MODE_PRIVATE, null);
            strquery = "select Score from tblScore where  Category=? ";
            cursor = db.rawQuery(strquery, new String[]{String.valueOf(cat)});
        }
        // With no row for this category, DBScore stays "0".
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            DBScore = cursor.getString(cursor.getColumnIndex("Score"));
        }
        cursor.close();

        // Ordinary scores are compared as integers. For example, Score "430" against a stored
        // "270" is written, but "270" against a stored "430" is not.
        if (!Score.equalsIgnoreCase("100000") && !Score.equalsIgnoreCase("200000") && !DBScore.equalsIgnoreCase("100000")
                && !DBScore.equalsIgnoreCase("200000")) {
            // Both strings must parse as integers, or parseInt throws. The update writes only the
            // row of this category. When there is no such row, nothing is stored.
            if (Integer.parseInt(Score) > Integer.parseInt(DBScore))
                db.execSQL("update tblScore set Score=?  where Category=? ", new Object[]{Score, cat});
        } else {
            // When either value is 100000 or 200000, the new score is written, except that 100000
            // never replaces a stored 200000.
            if (Score.equalsIgnoreCase("100000") && DBScore.equalsIgnoreCase("200000"))
            { }
            else
                db.execSQL("update tblScore set Score=? where Category=? ", new Object[]{Score, cat});
        }

    }

    private void initViews() {
        progressBarCircle = (ProgressBar) findViewById(R.id.progressBarCircle);
        textViewTime = (TextView) findViewById(R.id.textViewTime);
    }

    /**
     * Resets the countdown to 30 s, fills the progress bar, and starts a fresh timer.
     */
    private void startStop() {
        // call to initialize the timer values
        setTimerValues();
        // call to initialize the progress bar values
        setProgressBarValues();
        new Handler().postDelayed(new Runnable() {
            public void run() {
            }
        }, 100);

        // call to start the count down timer
        startCountDownTimer();
    }

    private void setTimerValues() {
        timeCountInMilliSeconds = 30 * 1000;
    }

    /**
     * Counts down timeCountInMilliSeconds in 1 s ticks. Each tick updates the seconds label and
     * the progress bar, and reaching zero ends the round.
     */
    private void startCountDownTimer() {
        // A new question's countdown replaces the one before.
        if (countDownTimer != null)
            countDownTimer.cancel();

        countDownTimer = new CountDownTimer(timeCountInMilliSeconds, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                textViewTime.setText(hmsTimeFormatter(millisUntilFinished));
                // Progress is measured in whole seconds, matching the maximum of 30 set in
                // setProgressBarValues.
                progressBarCircle.setProgress((int) (millisUntilFinished / 1000));

            }

            @Override
            public void onFinish() {
                // Running out of time ends the round at once with the current TotScore, the same
                // target as a wrong answer but with no reveal delay.
                countDownTimer.cancel();
                Intent i = new Intent(MainPage.this.getApplicationContext(), ClsScoreFinal.class);
                MainPage.this.finish();
                i.putExtra("Score", TotScore);
                i.putExtra("QType", QType);
                MainPage.this.startActivity(i);
            }

        };

        countDownTimer.start();
        countDownTimer.start();
    }

    /**
     * Relies on a timer already existing. The first BindQues in onCreate creates one before any
     * option or dialog can call this method.
     */
    private void stopCountDownTimer() {
        countDownTimer.cancel();
    }

    private void setProgressBarValues() {
        // The cast binds before the division, so 30000 becomes 30 and the bar's maximum and
        // progress are in seconds.
        progressBarCircle.setMax((int) timeCountInMilliSeconds / 1000);
        progressBarCircle.setProgress((int) timeCountInMilliSeconds / 1000);
    }

    /**
     * Formats the seconds within the current minute as two digits. For example, 29 400 ms gives 29
     * − 0, which prints "29", and 30 000 ms prints "30".
     */
    private String hmsTimeFormatter(long milliSeconds) {

        return String.format("%02d",
                TimeUnit.MILLISECONDS.toSeconds(milliSeconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliSeconds)));
    }


    /**
     * A dialog that cannot be dismissed without a choice. "Yes" ends the round without opening the
     * score screen, and "No" only closes the dialog.
     */
    public void ShowMsg() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage("Thank you for playing. Do you want to quit ?");
        builder.setCancelable(false);

        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // The timer is stopped first so it cannot open the score screen while the activity
                // is finishing. The finish itself waits 500 ms.
                stopCountDownTimer();
                quesPos = 0;
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        MainPage.this.finish();
                    }
                }, 500);
                Fifty = 0;
                Aude = 0;
                Phone = 0;
                Refresh = 0;
                // The interstitial is requested before the delayed finish runs, and is shown only
                // if it has already loaded.
                showfbads();
            }
        });

        builder.setNeutralButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        builder.show();
    }

    /**
     * Shows the score with two choices. HOME resets the round state and closes the activity, and
     * RETRY resets the state in place.
     */
    public void ShowWrongAns(String strScore) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Info");
        builder.setMessage("Wrong Answer. Your total Score : " + strScore);
        builder.setCancelable(false);
        builder.setIcon(R.drawable.info);
        builder.setPositiveButton("HOME", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                quesPos = 0;
                Fifty = 0;
                Aude = 0;
                Phone = 0;
                Refresh = 0;
                FiftyFiftyONOFF();
                MainPage.this.finish();
            }
        });

        builder.setNegativeButton("RETRY", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                quesPos = 0;
                // waitTwo with an empty status makes waitFun take its non-"right" branch, which
                // resets the ladder highlight but does not bind a new question.
                waitTwo("");
                Fifty = 0;
                Aude = 0;
                Phone = 0;
                Refresh = 0;
                FiftyFiftyONOFF();
            }
        });

        builder.show();
    }

    /**
     * Used by the phone help. strAns is the full text of the correct option, letter included.
     */
    public void ShowRightAns(String strAns) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage("Your friend said correct answer is : " + strAns);
        builder.setCancelable(false);
        builder.setIcon(R.drawable.info);

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware keys (including back) are ignored on this screen
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void AdLoaded() {
    }

    /**
     * Shows the ad only if loading has finished. Otherwise nothing is shown and nothing is
     * retried.
     */
    public void showfbads() {
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }

    public void loadfbads() {
        // The ad placement id comes from the fb_inertial string resource.
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_inertial));

        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        };
        // The listener only logs each ad event. No game logic depends on these callbacks.
        interstitialAd.setAdListener(interstitialAdListener);

        // Loading runs in the background, and showfbads later checks isAdLoaded before showing.
        interstitialAd.loadAd();
    }

    @Override
    protected void onDestroy() {
        // The ad and the players are released before the activity is torn down.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        // Releasing the players here means no sound can be played after the activity is destroyed.
        playright.release();
        CorrectPlay.release();
        InCorrectPlay.release();
        super.onDestroy();
    }

}
