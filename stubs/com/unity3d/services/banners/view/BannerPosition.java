// Stand-in for the Unity Ads 3.x SDK's banner position (see UnityBanners).
package com.unity3d.services.banners.view;

public enum BannerPosition { BOTTOM_CENTER }
