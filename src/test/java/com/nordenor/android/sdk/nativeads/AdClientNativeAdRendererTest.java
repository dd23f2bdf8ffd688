/*
 * Robolectric tests of AdClientNativeAdRenderer against the example app's binder layout. Each test
 * renders an AdClientNativeAd into one view from createAdView and checks texts, rating, images,
 * clicks, network support hooks, view registration, and wrapping by a network's own view. A
 * listener turns image events into strings, a local HTTP server answers image URLs, and shadow
 * package manager entries decide whether a URL can be opened. JUnit builds a new instance for each
 * test, so activity, renderer, adView, ad and the event list start fresh every time.
 */
package com.nordenor.android.sdk.nativeads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.nordenor.android.sdk.Configuration;
import com.nordenor.android.sdk.nativeads.AdClientNativeAdBinder.ViewType;
import com.nordenor.android.sdk.nativeads.asset.AssetType;
import com.nordenor.android.sdk.nativeads.asset.ImageAsset;
import com.nordenor.android.sdk.util.ViewUtils;
import com.nordenor.example.ExampleActivity;
import com.nordenor.example.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowResolveInfo;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class AdClientNativeAdRendererTest {
    /**
     * A privacy icon click is expected to open exactly this URL, and only once canView has
     * registered a handler for it.
     */
    private static final String POLICY_URL = "https://apps.adsdk.example/user-policy";

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final AdClientNativeAdRenderer renderer = new AdClientNativeAdRenderer(ExampleActivity.binder());
    /**
     * createAdView returns a FrameLayout tagged WRAPPING_FRAME_TAG whose first child is the
     * content tagged AD_CONTENT_VIEW_TAG, as the first test checks.
     */
    private final View adView = renderer.createAdView(activity, new FrameLayout(activity));
    private final AdClientNativeAd ad = new AdClientNativeAd();
    // What the image listener heard of images other than the SDK's own privacy icon.
    private final List<String> imageEvents = new ArrayList<>();

    /**
     * Each listener callback becomes one string: "shown url", "error-type url" or "need url".
     * Tests can then compare plain lists.
     */
    public AdClientNativeAdRendererTest() {
        renderer.setClientNativeAdImageListener(new ClientNativeAdImageListener() {
            @Override
            public void onShowImageSuccess(ImageView imageView, String url) {
                record("shown " + url);
            }

            @Override
            public void onShowImageFailed(ImageView imageView, String url, ImageDisplayError error) {
                record(error.getErrorType() + " " + url);
            }

            @Override
            public void onNeedToShowImage(ImageView imageView, String url) {
                record("need " + url);
            }
        });
    }

    private void record(String event) {
        // Matching is on a substring of the whole event string, so any image whose URL contains
        // that word is dropped too.
        if (!event.contains("privacy_information_icon")) {
            imageEvents.add(event);
        }
    }

    /**
     * The generic return lets callers assign to a TextView or RatingBar without a cast. A wrong
     * type fails with ClassCastException at the assignment.
     */
    private <T extends View> T find(int id) {
        return adView.findViewById(id);
    }

    /**
     * Registers a browser activity that resolves ACTION_VIEW for exactly this URL. Without it, no
     * activity is started on click, as the click test shows.
     */
    private void canView(String url) {
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)),
                ShadowResolveInfo.newResolveInfo("Browser", "com.browser", "com.browser.Main"));
    }

    /**
     * Takes the next started activity off the shadow application's queue, so each call consumes
     * one. Null means nothing was started since the last call.
     */
    private Intent startedActivity() {
        return shadowOf(activity.getApplication()).getNextStartedActivity();
    }

    /**
     * Stub network support. It records the view given to prepareSupportView and reports the two
     * flags the renderer asks about, both false unless a test sets them.
     */
    private static class Support extends AdNetworkSupport {
        boolean privacyIcon;
        boolean ownMediaViewLogic;
        View preparedView;

        @Override
        public void prepareSupportView(View view) {
            preparedView = view;
        }

        @Override
        public boolean isHasSupportNetworkPrivacyIcon() {
            return privacyIcon;
        }

        @Override
        public boolean isHasOwnMediaViewLogic() {
            return ownMediaViewLogic;
        }
    }

    @Test
    public void textsAndRatingAreShownOrHidden() throws Exception {
        assertEquals("WRAPPING_FRAME_TAG", adView.getTag());
        assertEquals("AD_CONTENT_VIEW_TAG", ((FrameLayout) adView).getChildAt(0).getTag());
        ad.setTextAsset(AssetType.TITLE_TEXT, "Title");
        // An empty description hides its view as INVISIBLE rather than GONE, so it keeps its place
        // in the layout.
        ad.setTextAsset(AssetType.DESCRIPTION_TEXT, "");
        ad.setTextAsset(AssetType.RATING, "4.5");
        renderer.renderAdView(adView, ad);
        assertEquals("Title", ((TextView) find(R.id.title)).getText().toString());
        assertEquals(View.INVISIBLE, find(R.id.description).getVisibility());
        // The sponsored label is filled even though the ad sets no asset for it.
        assertEquals("Sponsored", ((TextView) find(R.id.sponsored)).getText().toString());
        RatingBar rating = find(R.id.rating);
        assertEquals(View.VISIBLE, rating.getVisibility());
        // The bar is a five-star indicator, and 4.5 is shown as given.
        assertTrue(rating.isIndicator());
        assertEquals(5, rating.getNumStars());
        assertEquals(4.5f, rating.getRating(), 0f);

        // "0", "-2" and the unparsable "abc" all hide the rating. Visibility is reset to VISIBLE
        // before each render, so each case proves the render itself hid it.
        for (String hidden : Arrays.asList("0", "-2", "abc")) {
            rating.setVisibility(View.VISIBLE);
            ad.setTextAsset(AssetType.RATING, hidden);
            renderer.renderAdView(adView, ad);
            assertEquals(hidden, View.INVISIBLE, rating.getVisibility());
        }

        // Debug mode adds bid and placement info to the subtitle. Configuration is static, so
        // debug is switched off straight after rendering to keep it out of later tests.
        Configuration.setDebug(true);
        ad.getAdInfo().setBidInfo("b1");
        ad.getAdInfo().setPlacementInfo("p1");
        renderer.renderAdView(adView, ad);
        Configuration.setDebug(false);
        // The debug subtitle joins the market with "bi:" and "pi:" parts, each in square brackets
        // and separated by colons.
        assertEquals("[MARKET]:[bi: b1]:[pi: p1]", ((TextView) find(R.id.subtitle)).getText().toString());
    }

    @Test
    public void imagesComeFromTheBitmapThenTheDrawableAndTheFirstUsableAsset() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        ColorDrawable drawable = new ColorDrawable(0xff00ff00);
        // A bitmap icon is shown wrapped in a BitmapDrawable around that same bitmap.
        ad.setIconAsset(AssetType.ICON_IMAGE, new ImageAsset(bitmap));
        // The empty URL is skipped and the drawable, the first usable asset, fills both the main
        // image and the media fallback. The later URL asset is never loaded, which the empty event
        // list proves.
        ad.getImageAssets().addAll(Arrays.asList(new ImageAsset(""), new ImageAsset(drawable), new ImageAsset("http://images.example/main.png")));
        renderer.renderAdView(adView, ad);
        assertSame(bitmap, ((BitmapDrawable) ((ImageView) find(R.id.icon)).getDrawable()).getBitmap());
        assertSame(drawable, ((ImageView) find(R.id.main_image)).getDrawable());
        AdClientMediaView media = find(R.id.media);
        assertSame(drawable, media.getFallbackImageView().getDrawable());
        // Rendering stores the media view on the ad's mediaView field.
        assertSame(media, ad.mediaView);
        // Bitmaps and drawables are set directly, so the image listener hears nothing.
        assertEquals(Arrays.asList(), imageEvents);
    }

    @Test
    public void urlImagesAreFetchedAndRetriedThreeTimes() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", png);
        final List<String> requests = new ArrayList<>();
        // Port 0 lets the system pick a free port. The handler records every path and serves the
        // PNG only for /icon.png.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(path);
            boolean found = path.equals("/icon.png");
            // Any other path gets 404, and a length of -1 tells HttpServer to send no body.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? png.size() : -1);
            exchange.getResponseBody().write(found ? png.toByteArray() : new byte[0]);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            ad.setIconAsset(AssetType.ICON_IMAGE, new ImageAsset(base + "/icon.png"));
            ad.getImageAssets().add(new ImageAsset(base + "/missing.png"));
            renderer.renderAdView(adView, ad);
            // Images load off the main thread, so each round sleeps 20 ms and then advances the
            // paused main looper to deliver results. This repeats until two events arrive, for at
            // most 200 rounds, about 4 s of sleeping.
            for (int i = 0; i < 200 && imageEvents.size() < 2; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            assertTrue(imageEvents.contains("shown " + base + "/icon.png"));
            // A 404 is reported to the listener with error type NETWORK.
            assertTrue(imageEvents.contains("NETWORK " + base + "/missing.png"));
            assertNotNull(((ImageView) find(R.id.icon)).getDrawable());
            // Four requests for the missing image: the first attempt plus three retries.
            assertEquals(4, requests.stream().filter("/missing.png"::equals).count());

            // With automatic showing off, the renderer only reports "need" for the icon. The check
            // after the server stops confirms that /later.png was never requested.
            renderer.setShowImagesAutomatically(false);
            ad.setIconAsset(AssetType.ICON_IMAGE, new ImageAsset(base + "/later.png"));
            // Clearing the image list leaves the icon as the only image, so exactly one event is
            // expected.
            ad.getImageAssets().clear();
            imageEvents.clear();
            renderer.renderAdView(adView, ad);
            assertEquals(Arrays.asList("need " + base + "/later.png"), imageEvents);
        } finally {
            server.stop(0);
        }
        assertFalse(requests.contains("/later.png"));
    }

    @Test
    public void ownAdClicksOpenTheResourceAndThePrivacyPolicy() throws Exception {
        ad.getAdInfo().setResourceUrl("https://shop.example/item");
        // No activity resolves either URL yet, so neither the title click nor the privacy click
        // starts anything.
        renderer.renderAdView(adView, ad);
        find(R.id.title).performClick();
        find(R.id.privacy_icon).performClick();
        assertNull(startedActivity());

        canView("https://shop.example/item");
        canView(POLICY_URL);
        // Once resolvable, the call to action opens the resource URL and the privacy icon opens
        // POLICY_URL.
        find(R.id.call_to_action).performClick();
        assertEquals("https://shop.example/item", startedActivity().getDataString());
        find(R.id.privacy_icon).performClick();
        assertEquals(POLICY_URL, startedActivity().getDataString());
        // performClick on the whole ad view opens the resource URL, as the call to action did.
        renderer.performClick(adView);
        assertEquals("https://shop.example/item", startedActivity().getDataString());
        // The queue is now empty, so each click started exactly one activity.
        assertNull(startedActivity());
    }

    @Test
    public void networkSupportPreparesTheViewAndKeepsItsOwnPrivacyIcon() throws Exception {
        Support withoutIcon = new Support();
        ad.getAdInfo().setAdNetworkSupport(withoutIcon);
        renderer.renderAdView(adView, ad);
        // prepareSupportView is given the wrapping adView itself.
        assertSame(adView, withoutIcon.preparedView);
        // With network support present, the SDK's privacy icon still gets a click listener while
        // the title gets none.
        assertNotNull(ViewUtils.getOnClickListener(find(R.id.privacy_icon)));
        assertNull(ViewUtils.getOnClickListener(find(R.id.title)));

        // A second view, so that a listener left by the first render cannot affect the result.
        View otherView = renderer.createAdView(activity, new FrameLayout(activity));
        Support withIcon = new Support();
        withIcon.privacyIcon = true;
        ad.getAdInfo().setAdNetworkSupport(withIcon);
        renderer.renderAdView(otherView, ad);
        // A network that reports its own privacy icon gets no listener on the SDK's icon.
        assertNull(ViewUtils.getOnClickListener(otherView.findViewById(R.id.privacy_icon)));
    }

    @Test
    public void registeredViewsAreTrackedByAd() throws Exception {
        // Bound view types come from the binder: the title is bound and the age is not.
        assertTrue(renderer.isViewBound(ViewType.TITLE_TEXT_VIEW));
        assertFalse(renderer.isViewBound(ViewType.AGE_TEXT_VIEW));
        // Before any render the view is not registered, so lookup by type finds nothing.
        assertNull(renderer.getViewByType(adView, ViewType.TITLE_TEXT_VIEW));
        renderer.renderAdView(adView, ad);
        // Rendering registers adView for the ad, and type lookups then return the bound child.
        assertSame(adView, renderer.getRegisteredView(ad));
        assertSame(find(R.id.title), renderer.getViewByType(adView, ViewType.TITLE_TEXT_VIEW));
        // Unregistering removes the link between the ad and its view.
        renderer.unregisterView(ad);
        assertNull(renderer.getRegisteredView(ad));
    }

    @Test
    public void networkViewWrapsTheContentAndGivesItBack() {
        FrameLayout frame = (FrameLayout) adView;
        View content = frame.getChildAt(0);
        ((FrameLayout.LayoutParams) content.getLayoutParams()).setMargins(8, 8, 8, 8);
        // The content gets margins of 8 first, so the test can see where the margins end up.
        FrameLayout networkView = new FrameLayout(activity);
        // An empty frame has no content to wrap, so networkView stays without a parent.
        AdClientNativeAdRenderer.insertAdNetworkAdView(new FrameLayout(activity), networkView, true);
        assertNull(networkView.getParent());

        // The network view takes the content's place at index 0, holds the content as its child,
        // and takes over its margins. The content's margins become 0.
        AdClientNativeAdRenderer.insertAdNetworkAdView(frame, networkView, true);
        assertSame(networkView, frame.getChildAt(0));
        assertSame(content, networkView.getChildAt(0));
        assertEquals(8, ((FrameLayout.LayoutParams) networkView.getLayoutParams()).leftMargin);
        assertEquals(0, ((FrameLayout.LayoutParams) content.getLayoutParams()).leftMargin);

        // Removing the network view puts the content back as the only child and restores its
        // margins of 8.
        AdClientNativeAdRenderer.removeAdNetworkAdView(frame, true);
        assertSame(content, frame.getChildAt(0));
        assertEquals(1, frame.getChildCount());
        assertEquals(8, ((FrameLayout.LayoutParams) content.getLayoutParams()).leftMargin);
    }

    @Test
    public void networkWithItsOwnVideoClearsTheFallbackImage() throws Exception {
        AdClientMediaView media = find(R.id.media);
        // A blue fallback drawable and a VideoView are put in the media view before rendering.
        media.getFallbackImageView().setImageDrawable(new ColorDrawable(0xff0000ff));
        media.addView(new VideoView(activity));
        // Without own media logic, this green drawable would fill the fallback.
        ad.getImageAssets().add(new ImageAsset(new ColorDrawable(0xff00ff00)));
        Support withVideo = new Support();
        withVideo.ownMediaViewLogic = true;
        ad.getAdInfo().setAdNetworkSupport(withVideo);
        renderer.renderAdView(adView, ad);
        // A network that handles its own media has the fallback image cleared rather than filled,
        // and the media view is still stored on the ad.
        assertNull(media.getFallbackImageView().getDrawable());
        assertSame(media, ad.mediaView);
    }
}
