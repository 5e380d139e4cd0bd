package app.brasalio.kaunbanegacrorpati;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The launcher. On the first run it creates STUDY.db from the questions in assets/questions.tsv
 * and turns the sounds on; then it opens MainPage with the shipped QType.
 */
public class SplashPage extends Activity {

    /** The QType of every shipped question. */
    static final String QType = "GK";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SQLiteDatabase db = openOrCreateDatabase("STUDY.db", Context.MODE_PRIVATE, null);
        if (db.getVersion() == 0) {
            CreateTables(db);
            // MainPage plays its sounds while "flag" parses to 0.
            getSharedPreferences("logiPrefs", Activity.MODE_PRIVATE).edit().putString("flag", "0").commit();
        }
        db.close();
        Intent i = new Intent(SplashPage.this.getApplicationContext(), MainPage.class);
        i.putExtra("QType", QType);
        SplashPage.this.startActivity(i);
        SplashPage.this.finish();
    }

    private void CreateTables(SQLiteDatabase db) {
        db.beginTransaction();
        try {
            db.execSQL("create table Ques (Id integer primary key autoincrement, Question text, Category text, Option_1 text, "
                    + "Option_2 text, Option_3 text, Option_4 text, Option_Right text, MainCat text, IsYesNo text, QType text)");
            db.execSQL("create table tblScore (Category text, Score text)");
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("questions.tsv"), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // Category, MainCat, Question, Option_1 to Option_4 and Option_Right, tab separated.
                String[] f = line.split("\t");
                db.execSQL("insert into Ques (Category, MainCat, Question, Option_1, Option_2, Option_3, Option_4, Option_Right, "
                                + "IsYesNo, QType) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                        new Object[]{f[0], f[1], f[2], f[3], f[4], f[5], f[6], f[7], "Y", QType});
            }
            reader.close();
            // MainPage keeps the best score of each question's MainCat in the row of that Category.
            db.execSQL("insert into tblScore (Category, Score) select distinct trim(MainCat), '0' from Ques");
            db.setVersion(1);
            db.setTransactionSuccessful();
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            db.endTransaction();
        }
    }
}
