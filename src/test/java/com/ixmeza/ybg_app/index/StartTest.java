package com.ixmeza.ybg_app.index;

import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.ShopTest;
import com.ixmeza.ybg_app.views.MainActivity;
import com.ixmeza.ybg_app.views.index.fragment.IndexFragment;
import com.ixmeza.ybg_app.views.topic.fragment.TopicFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends ShopTest {

    @Test
    public void startFillsHomeTabAndTabsSwitch() {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_fragment) instanceof IndexFragment);
        final ListView articles = (ListView) main.findViewById(R.id.index_information_lv);
        waitFor(() -> articles.getAdapter() != null && articles.getAdapter().getCount() == 3);
        String shown = ((TextView) articles.getAdapter().getView(0, null, articles).findViewById(R.id.tv_inforation_title)).getText().toString();
        assertTrue(server.data.list("articles").toString().contains("\"title\":\"" + shown + "\""));

        main.findViewById(R.id.main_picsearch_layout).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.main_fragment) instanceof TopicFragment);
    }
}
