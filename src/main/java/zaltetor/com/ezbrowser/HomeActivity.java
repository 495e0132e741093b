/*
 * Start screen that reads a typed address and launches UrlSearch with it in the "url_address"
 * extra. Empty input only shows a toast and starts nothing.
 */
package zaltetor.com.ezbrowser;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

public class HomeActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText UrlInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home);

        UrlInput = findViewById(R.id.input_search_url);
        findViewById(R.id.search_url_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        String searchInputString = UrlInput.getText().toString();

        if(TextUtils.isEmpty(searchInputString))
        {
            Toast.makeText(this,"Please enter url or web address!",Toast.LENGTH_LONG).show();
        }
        else {
            Intent intent = new Intent(this, UrlSearch.class);
            intent.putExtra("url_address",searchInputString.contains("://") ? searchInputString : "https://www."+searchInputString);
            startActivity(intent);
        }
    }
}
