/*
 * An in-app browser screen. It opens on the address passed in the launching intent's "url_address"
 * extra and shows it in an embedded WebView. The user can type new addresses, go home, or save
 * favorites to the "BrowserSettings" preferences. The options menu toggles JavaScript, clears
 * history or opens bookmarks. The url field holds only the starting address, while search and
 * favorites read the text field. Back presses walk the WebView history before leaving the
 * activity.
 */
package zaltetor.com.ezbrowser;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

public class UrlSearch extends AppCompatActivity implements View.OnClickListener {

    private ImageButton SearchUrlButton;
    private String url;
    private EditText UrlInput;
    private ImageButton HomeButton;
    private WebView SearchWebAddress;
    /**
     * Private "BrowserSettings" preferences, where each favorite is stored under its own text as
     * the key.
     */
    private SharedPreferences sharedpreferences;

    private ImageButton addFavoritesButton;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the inflated menu be shown.
        getMenuInflater().inflate(R.menu.search_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        super.onOptionsItemSelected(item);

        if(item.getItemId() == R.id.menu_javascript)
        {
            // The JavaScript state lives only in the item's title. A title of exactly "JavaScript
            // On" switches JavaScript off, and any other title switches it on. So the first tap
            // turns it off only if the menu resource starts the title with that exact text.
            if(item.getTitle().equals("JavaScript On"))
            {
                Toast.makeText(getApplicationContext(), "JavaScript Off",Toast.LENGTH_SHORT).show();
                SearchWebAddress.getSettings().setJavaScriptEnabled(false);
                item.setTitle("JavaScript Off");
            }
            else
            {
                Toast.makeText(getApplicationContext(),"JavaScript On",Toast.LENGTH_SHORT).show();
                SearchWebAddress.getSettings().setJavaScriptEnabled(true);
                item.setTitle("JavaScript On");
            }
        }
        else if(item.getItemId() == R.id.menu_clear_history)
        {
            SearchWebAddress.clearHistory();
            // Passing true also removes disk-cached files, not just memory cache.
            SearchWebAddress.clearCache(true);
            Toast.makeText(getApplicationContext(),"History cleared",Toast.LENGTH_SHORT).show();
        }
        else if(item.getItemId() == R.id.menu_bookmarks)
        {
            Intent intent = new Intent(this, Bookmarks.class);
            // NEW_TASK with CLEAR_TASK clears the current task, so Back from Bookmarks does not
            // return to this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Passes the address this screen was opened with, not whatever has been typed or
            // loaded since.
            intent.putExtra("url_address",url);
            startActivity(intent);
        }
        // Returns true for every item, including unmatched ones, so each counts as handled.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_url_search);

        sharedpreferences = getSharedPreferences("BrowserSettings",MODE_PRIVATE);

        SearchUrlButton = findViewById(R.id.search_url_button);
        UrlInput = findViewById(R.id.input_search_url);
        HomeButton = findViewById(R.id.home_button);
        SearchWebAddress = findViewById(R.id.SearchWebsite);
        addFavoritesButton = findViewById(R.id.add_favorites_button);
        // Requires the launching intent to carry extras with a "url_address" string.
        url = getIntent().getExtras().getString("url_address");
        UrlInput.setText(url);

        SearchWebAddress.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        SearchWebAddress.setWebViewClient(new WebViewClient());
        SearchWebAddress.loadUrl(url);
        SearchUrlButton.setOnClickListener(this);
        HomeButton.setOnClickListener(this);
        addFavoritesButton.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        if(SearchWebAddress.canGoBack())
        {
            SearchWebAddress.goBack();
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity against the fields set in onCreate.
        if(view == HomeButton) {
            Intent intent = new Intent(UrlSearch.this, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        else if(view == SearchUrlButton){
            SearchWebAddress();
        }
        else if(view == addFavoritesButton){
            String favoriteLink = UrlInput.getText().toString();
            // Key and value are both the typed text, so saving the same text twice leaves a single
            // entry.
            sharedpreferences.edit().putString(favoriteLink, favoriteLink).apply();
            Toast.makeText(getApplicationContext(),"Added " + favoriteLink + " to favorites",Toast.LENGTH_SHORT).show();
        }
    }

    private void SearchWebAddress()
    {

        String searchInputString = UrlInput.getText().toString();

        if(TextUtils.isEmpty(searchInputString))
        {
            Toast.makeText(this,"Please enter url or web address!",Toast.LENGTH_LONG).show();
        }
        else {
            // Strip any existing prefix so it is not doubled when re-added
            String strippedString = searchInputString.replaceAll("https://www.","");
            String prefix = strippedString.contains("://") ? "" : "https://www.";
            SearchWebAddress.loadUrl(prefix+strippedString);
            Log.d("UrlSearch", "Url: "+prefix+strippedString);
            UrlInput.setText(SearchWebAddress.getUrl());
            UrlInput.requestFocus();
        }
    }
}
