package com.google.android.gms.maps;

public final class R {
  private R() {
  }

  public static final class attr {
    private attr() {
    }

    public static final int ambientEnabled = 2130903091;
    public static final int backgroundColor = 2130903111;
    public static final int cameraBearing = 2130903182;
    public static final int cameraMaxZoomPreference = 2130903183;
    public static final int cameraMinZoomPreference = 2130903184;
    public static final int cameraTargetLat = 2130903185;
    public static final int cameraTargetLng = 2130903186;
    public static final int cameraTilt = 2130903187;
    public static final int cameraZoom = 2130903188;
    public static final int latLngBoundsNorthEastLatitude = 2130903631;
    public static final int latLngBoundsNorthEastLongitude = 2130903632;
    public static final int latLngBoundsSouthWestLatitude = 2130903633;
    public static final int latLngBoundsSouthWestLongitude = 2130903634;
    public static final int liteMode = 2130903730;
    public static final int mapId = 2130903735;
    public static final int mapType = 2130903736;
    public static final int uiCompass = 2130904229;
    public static final int uiMapToolbar = 2130904230;
    public static final int uiRotateGestures = 2130904231;
    public static final int uiScrollGestures = 2130904232;
    public static final int uiScrollGesturesDuringRotateOrZoom = 2130904233;
    public static final int uiTiltGestures = 2130904234;
    public static final int uiZoomControls = 2130904235;
    public static final int uiZoomGestures = 2130904236;
    public static final int useViewLifecycle = 2130904241;
    public static final int zOrderOnTop = 2130904272;
  }

  public static final class id {
    private id() {
    }

    public static final int hybrid = 2131230966;
    public static final int none = 2131231109;
    public static final int normal = 2131231110;
    public static final int satellite = 2131231162;
    public static final int terrain = 2131231248;
  }

  public static final class styleable {
    private styleable() {
    }

    public static final int[] MapAttrs = {2130903091, 2130903111, 2130903182, 2130903183, 2130903184, 2130903185, 2130903186, 2130903187, 2130903188, 2130903631, 2130903632, 2130903633, 2130903634, 2130903730, 2130903735, 2130903736, 2130904229, 2130904230, 2130904231, 2130904232, 2130904233, 2130904234, 2130904235, 2130904236, 2130904241, 2130904272};
    public static final int MapAttrs_ambientEnabled = 0;
    public static final int MapAttrs_backgroundColor = 1;
    public static final int MapAttrs_cameraBearing = 2;
    public static final int MapAttrs_cameraMaxZoomPreference = 3;
    public static final int MapAttrs_cameraMinZoomPreference = 4;
    public static final int MapAttrs_cameraTargetLat = 5;
    public static final int MapAttrs_cameraTargetLng = 6;
    public static final int MapAttrs_cameraTilt = 7;
    public static final int MapAttrs_cameraZoom = 8;
    public static final int MapAttrs_latLngBoundsNorthEastLatitude = 9;
    public static final int MapAttrs_latLngBoundsNorthEastLongitude = 10;
    public static final int MapAttrs_latLngBoundsSouthWestLatitude = 11;
    public static final int MapAttrs_latLngBoundsSouthWestLongitude = 12;
    public static final int MapAttrs_liteMode = 13;
    public static final int MapAttrs_mapId = 14;
    public static final int MapAttrs_mapType = 15;
    public static final int MapAttrs_uiCompass = 16;
    public static final int MapAttrs_uiMapToolbar = 17;
    public static final int MapAttrs_uiRotateGestures = 18;
    public static final int MapAttrs_uiScrollGestures = 19;
    public static final int MapAttrs_uiScrollGesturesDuringRotateOrZoom = 20;
    public static final int MapAttrs_uiTiltGestures = 21;
    public static final int MapAttrs_uiZoomControls = 22;
    public static final int MapAttrs_uiZoomGestures = 23;
    public static final int MapAttrs_useViewLifecycle = 24;
    public static final int MapAttrs_zOrderOnTop = 25;
  }
}
