/*
 * Opens the logistics choice screen directly with an address extra and checks its three ways out:
 * picking a listed company, self pickup, or typing a custom company. Each way is run on a fresh
 * screen. result checks the screen's result code and the flag that tells the caller which way was
 * taken. It returns the result intent so the company it carries can be read.
 */
package com.ixmeza.ybg_app.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.logistics.pojo.LogisticsVO;
import com.ixmeza.ybg_app.model.site.pojo.SiteVO;
import com.ixmeza.ybg_app.views.logistics.ChooseLogisticsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LogisticsTest extends CartTestBase {

    @Test
    public void aListedCompanySelfPickOrACustomCompanyIsReturned() {
        SiteVO site = JSON.parseObject(site("张三", 1).toJSONString(), SiteVO.class);   // 天河区: 德邦物流, 安能物流
        ChooseLogisticsActivity c = open(site);
        final ListView list = (ListView) c.findViewById(R.id.cl_lv);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Row 1 is read from a newly bound view, so this checks the adapter's data rather than
        // what is on screen.
        assertEquals("安能物流", ((TextView) row(list, 1).findViewById(R.id.cl_item_name_tv)).getText().toString());
        c.findViewById(R.id.cl_enter).performClick();
        // Confirming before any choice is refused with a toast.
        assertEquals("请选择一种提货方式", ShadowToast.getTextOfLatestToast());
        list.performItemClick(row(list, 1), 1, 2);
        c.findViewById(R.id.cl_enter).performClick();
        Intent listed = result(c, ChooseLogisticsActivity.DEFAULT_LOGISTICS);
        LogisticsVO company = (LogisticsVO) listed.getSerializableExtra("logistics_obj");
        assertEquals("安能物流", company.getLname());
        assertEquals("广州市天河区棠下物流园", company.getLaddress());

        c = open(site);
        c.findViewById(R.id.cl_oneself_pick_ll).performClick();
        c.findViewById(R.id.cl_enter).performClick();
        result(c, ChooseLogisticsActivity.ONESELF_PICK);

        c = open(site);
        c.findViewById(R.id.cl_add_logistics_ll).performClick();
        c.findViewById(R.id.cl_enter).performClick();
        // A custom company with an empty name is refused, and the screen stays open.
        assertEquals("请输入物流公司名", ShadowToast.getTextOfLatestToast());
        assertFalse(c.isFinishing());
        ((EditText) c.findViewById(R.id.cl_logistics_name_ce)).setText("自家货运");
        ((EditText) c.findViewById(R.id.cl_logistics_phone_ce)).setText("020-88886666");
        c.findViewById(R.id.cl_enter).performClick();
        LogisticsVO custom = (LogisticsVO) result(c, ChooseLogisticsActivity.CUSTOM_LOGISTICS).getSerializableExtra("logistics_obj");
        assertEquals("自家货运", custom.getLname());
        assertEquals("020-88886666", custom.getLphone());
    }

    private static ChooseLogisticsActivity open(SiteVO site) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ChooseLogisticsActivity.class).putExtra("orderaffirm_site", site);
        return Robolectric.buildActivity(ChooseLogisticsActivity.class, i).setup().get();
    }

    private static Intent result(ChooseLogisticsActivity c, int flag) {
        // Every choice returns the same result code, 34816; only the flag extra tells them apart.
        assertEquals(34816, shadowOf(c).getResultCode());
        // A missing flag reads as -1.
        assertEquals(flag, shadowOf(c).getResultIntent().getIntExtra("choose_logistics_flag", -1));
        return shadowOf(c).getResultIntent();
    }
}
