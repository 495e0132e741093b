/*
 * Shows every key stored in the "BrowserSettings" preferences as a tappable list of bookmarks.
 * Tapping an entry opens UrlSearch on that address. Back reopens UrlSearch on the address this
 * screen was launched with, then finishes.
 */
package zaltetor.com.ezbrowser;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class Bookmarks extends AppCompatActivity implements AdapterView.OnItemClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ListView BookmarksList = new ListView(this);
        setContentView(BookmarksList);
        // The list holds keys only, so any other setting kept in this file would also appear. Keys
        // are unique, so an address saved twice shows once.
        Object[] favoriteLinks = getSharedPreferences("BrowserSettings",MODE_PRIVATE).getAll().keySet().toArray();
        BookmarksList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, favoriteLinks));
        BookmarksList.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        OpenUrl((String) parent.getItemAtPosition(position));
    }

    @Override
    public void onBackPressed() {
        // If the launching intent has no "url_address" extra, UrlSearch is started with null.
        OpenUrl(getIntent().getStringExtra("url_address"));
        finish();
    }

    private void OpenUrl(String link)
    {
        // Each call starts a new UrlSearch rather than returning to an earlier one.
        Intent intent = new Intent(this, UrlSearch.class);
        intent.putExtra("url_address",link);
        startActivity(intent);
    }
}
