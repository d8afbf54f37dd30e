/*
 * Drives the product model and the two data loaders directly, with no screen, and checks what each
 * hands to its listener. Every listener is a dynamic proxy from recorder that stores each call's
 * arguments in calls under the method name. arg waits for a named call and returns its first
 * argument. params builds each request from the app's common parameters plus key/value pairs.
 * Expected values are either fixed fixture numbers or read straight from the server replacement's
 * data. The error tests give answering a request name and a reply for it.
 */
package com.ixmeza.ybg_app.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.ixmeza.ybg_app.ShopTest;
import com.ixmeza.ybg_app.model.area.OnAreaListener;
import com.ixmeza.ybg_app.model.area.pojo.Area;
import com.ixmeza.ybg_app.model.fontsearch.Flower;
import com.ixmeza.ybg_app.model.myinterface.OnCompletedListener;
import com.ixmeza.ybg_app.model.product.OnFabricListener;
import com.ixmeza.ybg_app.model.product.OnProductListener;
import com.ixmeza.ybg_app.model.product.OnShellFabricListener;
import com.ixmeza.ybg_app.model.product.impl.ProductModelImpl;
import com.ixmeza.ybg_app.model.product.pojo.CategoryVO;
import com.ixmeza.ybg_app.model.product.pojo.FabricListVO;
import com.ixmeza.ybg_app.model.product.pojo.ProductListVO;
import com.ixmeza.ybg_app.model.product.pojo.ProductVO;
import com.ixmeza.ybg_app.util.YbgConstant;
import com.ixmeza.ybg_app.views.site.AreaDataLoader;
import com.ixmeza.ybg_app.views.stringsearch.StringSearchDataLoader;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Model calls no screen makes, each answered by the server replacement and delivered to its listener. */
public class SearchModelsTest extends ShopTest {

    /**
     * Keyed only by method name across every recorder of one test, so a repeated call keeps just
     * its latest arguments, and same-named methods of different listeners share one entry. JUnit
     * makes a new test instance per test, so the map starts empty each time.
     */
    private final Map<String, Object[]> calls = new HashMap<String, Object[]>();

    /** A listener that records each call by method name. */
    @SuppressWarnings("unchecked")
    private <T> T recorder(Class<T> type) {
        // The handler stores the raw args array and returns null, which fits void listener
        // methods. Java passes a null args array for a method without parameters, so arg is only
        // for methods that take at least one argument.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, m, args) -> {
            calls.put(m.getName(), args);
            return null;
        });
    }

    /**
     * Holds in waitFor until the named method appears in calls, then returns its first argument,
     * which for these listeners is the delivered result; callers cast it to the type they expect.
     */
    private Object arg(final String method) {
        waitFor(() -> calls.containsKey(method));
        return calls.get(method)[0];
    }

    /**
     * Starts from the app's common request parameters and adds the arguments as key, value pairs.
     * A later pair replaces an earlier or common value of the same key, and an odd count throws
     * ArrayIndexOutOfBoundsException at the last key. Example: params("colorId", "20302") puts
     * colorId=20302 at i=0 and stops at i=2; params() returns the common map alone.
     */
    private static HashMap<String, String> params(String... kv) {
        HashMap<String, String> p = YbgConstant.getParamsByMap(RuntimeEnvironment.getApplication());
        for (int i = 0; i < kv.length; i += 2) {
            p.put(kv[i], kv[i + 1]);
        }
        return p;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void modelsAndLoadersGetTheirAnswers() {
        Context c = RuntimeEnvironment.getApplication();
        // One recorder serves both shell-fabric calls below, so the answers of
        // getShellFabricCategorySort and getShellFabricList land in the same entries of calls.
        OnShellFabricListener shell = recorder(OnShellFabricListener.class);
        new ProductModelImpl(shell, c).getShellFabricCategorySort(params());
        // The answer comes later, so arg waits for the callback name before the product's id and
        // main colour code are checked.
        new ProductModelImpl(recorder(OnProductListener.class), c).getProductByFlowerId(params("colorId", "20302"));
        ProductListVO product = (ProductListVO) arg("getProductByFlowerIdCallBack");
        assertEquals(203L, product.getId().longValue());
        assertEquals("203-红", product.getMainColor().getColorcode());
        // the product detail's similar strip reads the same similarity answer in its other shape
        new ProductModelImpl(recorder(OnProductListener.class), c).getSimilarFlower(params("colorId", "10301", "imageUrl", ""));
        assertEquals(108L, ((List<ProductVO>) arg("getSimilarFlowerCallBack")).get(0).getId().longValue());

        new ProductModelImpl(recorder(OnFabricListener.class), c).getFabricListModel(params("page", "1"));
        List<FabricListVO> fabrics = (List<FabricListVO>) arg("onGetFabricListListener");
        // Sizes and names are compared with the server's own fabrics data rather than fixed
        // numbers, so the check follows any change to that data set.
        assertEquals(server.data.list("fabrics").size(), fabrics.size());
        assertEquals(server.data.list("fabrics").get(0).getString("name"), fabrics.get(0).getName());

        new ProductModelImpl(shell, c).getShellFabricList(params());
        // Only products of type PURE_FABRIC in the server data count, so the delivered list must
        // have exactly that filtered size.
        assertEquals(server.data.where("products", "type", "PURE_FABRIC").size(), ((List<?>) arg("onGetShellFabricListener")).size());
        List<CategoryVO> groups = (List<CategoryVO>) arg("onGetShellFabricCategoryListener");
        assertEquals("梭织", groups.get(0).getName());
        assertEquals(3, groups.get(0).getChildrenVoList().size());

        StringSearchDataLoader words = new StringSearchDataLoader(c);
        words.setListener(recorder(OnCompletedListener.class));
        words.startLoader(params("wd", "纹", "page", "1"));
        // Two flowers match the word, and the loader hands the first one's picture as a full URL,
        // equal to server.url of its relative path.
        List<Flower> flowers = (List<Flower>) arg("onCompletedSucceed");
        assertEquals(2, flowers.size());
        assertEquals(server.url("img/product/106a.jpg"), flowers.get(0).getImagefullpath());

        AreaDataLoader areas = new AreaDataLoader(c);
        areas.setOnAreaListener(recorder(OnAreaListener.class));
        areas.startAreaLoader(params("parentId", "1"));
        List<Area> cities = (List<Area>) arg("onAreaResult");
        assertEquals("广州市", cities.get(0).getName());
        // the category sort (asked first) passes nothing on when it succeeds, and nothing failed
        assertFalse(calls.containsKey("onRequestFailed"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void wordLoaderTakesAnErrorPageAsFailure() {
        final StringSearchDataLoader words = new StringSearchDataLoader(RuntimeEnvironment.getApplication());
        words.setListener(recorder(OnCompletedListener.class));
        // For the steps inside, FONT_SEARCH is answered with an HTML gateway page instead of data;
        // the only check is that the loader reports onCompletedFailed.
        answering("FONT_SEARCH", r -> "<html><body>502 Bad Gateway</body></html>", () -> {
            words.startLoader(params("wd", "纹", "page", "1"));
            waitFor(() -> calls.containsKey("onCompletedFailed"));
        });
    }

    @Test
    public void productOfUnknownColourFails() {
        new ProductModelImpl(recorder(OnProductListener.class), RuntimeEnvironment.getApplication())
                .getProductByFlowerId(params("colorId", "999"));
        // The failure message is the second argument of onRequestFailed, hence index 1.
        waitFor(() -> calls.containsKey("onRequestFailed"));
        assertEquals("没有该花色的商品", calls.get("onRequestFailed")[1]);
    }
}
