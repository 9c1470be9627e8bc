/*
 * Shows flashcards read from a raw text resource one at a time, with a question side and an answer
 * side that appears only while the Yes radio button is checked. init loads every card into dataArr
 * and then restores the current card from session.txt. Each navigation method reads the zero-based
 * index held as text in hiddenLabel, changes it, writes it to both hiddenLabel and session.txt,
 * and redraws the card. Search rebuilds dataArr from matching lines only and starts again at the
 * first card, so indexes always refer to whatever dataArr currently holds.
 */
package com.belrazo.refapp25q2;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class RefApp25q2 extends Activity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Holds the zero-based index of the shown card as text; it is the in-memory copy of what
     * session.txt stores.
     */
    private TextView hiddenLabel;
    private TextView topData;
    /**
     * Holds the one-based card number the user types, which is one more than the index in
     * hiddenLabel.
     */
    private TextView gotoData;
    private TextView searchData;
    private TextView firstData;
    private TextView secondData;
    private RadioGroup ansRadio;
    private Context mContext;
    /**
     * Each row is {question, answer}; it is null until loadWords runs and is replaced on every
     * load.
     */
    String[][] dataArr = null;
    static final String SESSION_FILE = "session.txt";
    /**
     * The default title, overwritten by the last '#' line found in the data.
     */
    String topLabel = "Reference Flashcards";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // init runs from both onCreate and onResume, so a launch runs it twice and every resume
        // rebuilds the layout and reloads the full unfiltered list while keeping the saved index.
        init();
    }
    public void init()
    {
        mContext = this;
        setContentView(R.layout.main);
        
        loadRefData();        
        hiddenLabel = (TextView)findViewById(R.id.HiddenLabel);
        topData = (TextView)findViewById(R.id.TopLabel);
        gotoData = (TextView)findViewById(R.id.GoToText);
        searchData = (TextView)findViewById(R.id.SearchText);
        
        firstData = (TextView)findViewById(R.id.FirstData);
        secondData = (TextView)findViewById(R.id.SecondData);
        
        String indx;
                
        ansRadio = (RadioGroup)findViewById(R.id.AnsRadio);
        ansRadio.setOnCheckedChangeListener(this);
        int ansId = ansRadio.getCheckedRadioButtonId();

        topData.setText(topLabel);
        // On first launch session.txt does not exist, so getData returns its error text and getNum
        // turns that into 0, the first card.
        indx = getData(SESSION_FILE);
        int num = getNum(indx);
        hiddenLabel.setText(num+"");

        firstData.setText(dataArr[num][0].replace(";","\n"));
        
        // The answer side is filled only while Yes is checked; otherwise it is cleared.
        if (R.id.Yes == ansId) {
            secondData.setText(dataArr[num][1].replace(";","\n"));
        } else {
        	secondData.setText("");
        }
        gotoData.setText("1");

        
    }
    
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        
        // Toggling Yes or No redraws the same card so its answer appears or disappears.
        loadThisPage();
    }
    /**
     * Dispatches on the clicked view's id; any other id does nothing.
     */
    public void loadPageHandler(View target) {
        switch(target.getId()) {
        case R.id.SearchButton:
            searchData();
            break;
        case R.id.NextButton:
            loadNextPage();
            break;
        case R.id.PrevButton:
            loadPrevPage();
            break;
        case R.id.GoToButton:
            goToScreen();
            break;
        }
    }

    
    /**
     * Rebuilds dataArr from only the matching lines, or from all lines when none match, so indexes
     * saved before the search now point into the new set.
     */
    public void searchData() {
        String searchS = searchData.getText().toString();
    
        try {
            // The filter matches case-insensitively anywhere in the raw line, so text in the
            // answer also counts as a match.
            loadWords(searchS);
            if (dataArr.length == 0) loadWords("");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        
        hiddenLabel.setText("0");
        gotoData.setText("1");
        saveData(SESSION_FILE, "0");
        loadThisPage();
    }

    public void goToScreen() {
    	// The number is one-based and anything outside 1..dataArr.length becomes 1, for example
    	// "7" with 5 cards shows card 1, and "abc" parses to 0 and also shows card 1.
    	String numS = gotoData.getText().toString().toUpperCase();
        int num = getNum(numS);
        if ( (num < 1) || (num > dataArr.length)) {
        	num = 1;
        }
        gotoData.setText(num+"");
        // Typed "3" becomes index 2, which is what hiddenLabel and session.txt store.
        num--;
        hiddenLabel.setText(num+"");
        saveData(SESSION_FILE, num+"");
        ansRadio = (RadioGroup)findViewById(R.id.AnsRadio);
        int ansId = ansRadio.getCheckedRadioButtonId();
        
        if (dataArr[num].length == 2) {
            firstData.setText(dataArr[num][0].replace(";","\n"));
            
            if (R.id.Yes == ansId) {
                secondData.setText(dataArr[num][1].replace(";","\n"));
            } else {
                secondData.setText("");
            }

        } else {
            System.out.println("Incomplete data row "+num+" -> "+dataArr[num]);
        }
    }
    public int getNum(String numS){
        // Empty text and text that fails to parse both give 0, while a negative number such as
        // "-2" parses and is returned as it is.
        if ("".equals(numS)) numS = "0";
        int num = 0;
        try {
            num = Integer.valueOf(numS);
        } catch (Exception e) {
            // Leave it zero for mismatched data.
        }
        return num;
    }


    public void loadNextPage() {
        String numS = hiddenLabel.getText().toString().toUpperCase();
        if ("".equals(numS)) numS = "0";
        int num = Integer.valueOf(numS);
        int arrSize = dataArr.length;
        
        // With 5 cards, index 4 wraps to 0; any other index moves up by one.
        if (num == (arrSize-1)) {
            num = 0;
        } else {
            num++;
        }
        hiddenLabel.setText(num+"");
        saveData(SESSION_FILE, num+"");

        ansRadio = (RadioGroup)findViewById(R.id.AnsRadio);
        int ansId = ansRadio.getCheckedRadioButtonId();
        
        if (dataArr[num].length == 2) {
            firstData.setText(dataArr[num][0].replace(";","\n"));
            
            if (R.id.Yes == ansId) {
                secondData.setText(dataArr[num][1].replace(";","\n"));
            } else {
                secondData.setText("");
            }

        } else {
            System.out.println("Incomplete data row "+num+" -> "+dataArr[num]);
        }
    
    }

    public void loadThisPage() {
        // Redraws the card at the stored index without moving, which is used after a search or an
        // answer toggle.
        String numS = hiddenLabel.getText().toString().toUpperCase();
        int num = getNum(numS);
        hiddenLabel.setText(num+"");
        saveData(SESSION_FILE, num+"");

        ansRadio = (RadioGroup)findViewById(R.id.AnsRadio);
        int ansId = ansRadio.getCheckedRadioButtonId();
        
        if (dataArr[num].length == 2) {
            firstData.setText(dataArr[num][0].replace(";","\n"));
            
            if (R.id.Yes == ansId) {
                secondData.setText(dataArr[num][1].replace(";","\n"));
            } else {
                secondData.setText("");
            }

        } else {
            System.out.println("Incomplete data row "+num+" -> "+dataArr[num]);
        }
    
    }
    
    public void loadPrevPage() {
        String numS = hiddenLabel.getText().toString().toUpperCase();
        if ("".equals(numS)) numS = "0";
        int num = Integer.valueOf(numS);
        
        int arrSize = dataArr.length;
        
        // With 5 cards, index 0 wraps to 4; any other index moves down by one.
        if (num == 0) {
            num = arrSize - 1;
        } else {
            num--;
        }

        hiddenLabel.setText(num+"");
        saveData(SESSION_FILE, num+"");

        ansRadio = (RadioGroup)findViewById(R.id.AnsRadio);
        int ansId = ansRadio.getCheckedRadioButtonId();
        
        if (dataArr[num].length == 2) {
            firstData.setText(dataArr[num][0].replace(";","\n"));
            
            if (R.id.Yes == ansId) {
                secondData.setText(dataArr[num][1].replace(";","\n"));
            } else {
                secondData.setText("");
            }

        } else {
            System.out.println("Incomplete data row "+num+" -> "+dataArr[num]);
        }
    
    }
    
    private void loadRefData() {
        try {
            loadWords("");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
    
    private void loadWords(String filter) throws IOException {
        final Resources resources = mContext.getResources();
        InputStream inputStream = resources.openRawResource(R.raw.data);

        // The resource is decoded as ISO-8859-1, so each byte maps to one character.
        BufferedReader in =
            new BufferedReader(new InputStreamReader(inputStream,"8859_1"));
        String line;

        try {
            ArrayList<String> lstWords = new ArrayList<String>();

            while ((line = in.readLine()) != null) {
                
                // Lines starting with '#' set the title instead of adding a card, and lines without
                // a '~' (a blank line, say) are no card and are skipped
                if(line.startsWith("#")){
                    // Every '#' is removed, so "#Verbs" gives the title "Verbs".
                    topLabel = line.replace("#","");
                } else if (line.indexOf("~") != -1) {
                    if ( !filter.equals("") ) {
                        if(line.toUpperCase().indexOf(filter.toUpperCase()) != -1) {
                            lstWords.add(line);
                        }
                    } else {
                        lstWords.add(line);
                    }
                }
            }
            
            // The array has one row per kept line, and each row always has two slots; a line that
            // splits into fewer than two fields leaves both slots null.
            dataArr = new String[lstWords.toArray().length][2];


            Object[] st = lstWords.toArray();

            for (int i = 0; i < st.length; i++) {
                       // Fields are split on '~'. Only the first two are used.
                       String[] la = TextUtils.split((String) st[i], "~");
                       if (la.length >= 2) { 
                           // For the second of three cards, "hola~hello;hi" gives " 2 of 3 .
                           // hola" and "hello;hi", and the ';' is shown as a line break.
                           dataArr[i][0]=" "+ (i+1) +" of "+st.length+" .  "+la[0].trim();
                           dataArr[i][1]=la[1].trim();
                       }
            } 
 
        } finally {
            in.close();
        }
    }

    
    /**
     * Adds one line at the end of the file, which is made if it does not exist yet.
     */
    public void appendData(String fileName, String data) {
        try {
            FileOutputStream fOut = openFileOutput(fileName,MODE_APPEND);
            // The newline keeps each appended value on its own line.
            fOut.write((data + "\n").getBytes());
            fOut.close();
        }
        catch(Exception e)
        {
            Log.e("Exception: ",e.toString());
        }
    }

    private void saveData(String fileName, String data) {
        try {
            // MODE_PRIVATE replaces the file's contents, so it only ever holds the latest index,
            // and a failed write is only logged.
            FileOutputStream fOut = openFileOutput(fileName,MODE_PRIVATE);
            fOut.write(data.getBytes());
            fOut.close();
        }
        catch(Exception e)
        {
            Log.e("Exception: ",e.toString());
        } 
    }
        
    private String getData(String fileName) {
        FileInputStream fIn;
        String Text;
        try {
            fIn = openFileInput(fileName);
            // The whole file is read in one call, sized by available(), and decoded with the
            // platform's default charset.
            int size = fIn.available();
            byte[] buffer = new byte[size];
            fIn.read(buffer);
            fIn.close();
            Text = new String(buffer);
        }
        catch(Exception e)
        {
            Log.e("Exception: ",e.toString());
            // This text is what callers get on any failure; getNum treats it as 0.
            Text = "Error reading file : "+ fileName;
        }
        return Text;
    }
}
