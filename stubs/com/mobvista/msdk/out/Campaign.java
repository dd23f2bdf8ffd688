/* Stand-in for the Mobvista SDK; a real app brings the real one. */
package com.mobvista.msdk.out;

/** One native ad of a unit. */
public class Campaign {
    private final String unitId;

    Campaign(String unitId) {
        this.unitId = unitId;
    }

    public String getAppName() {
        return "Mobvista ad " + unitId;
    }

    public String getAppDesc() {
        return "Served for " + unitId;
    }

    public String getAdCall() {
        return "Install";
    }

    public String getIconUrl() {
        return getClickUrl() + "/icon.png";
    }

    public String getImageUrl() {
        return getClickUrl() + "/image.png";
    }

    /**
     * Fixed here; a real campaign's rating comes with the served ad.
     */
    public double getRating() {
        return 3.5;
    }

    public String getClickUrl() {
        return "https://ads.mobvista.example/" + unitId;
    }
}
