package app.ads.adx.ext;

import app.ad.fullscreen.FullScreenAdBase;

/**
 * Empty subclass of FullScreenAdBase; it adds no fields or behaviour.
 */
public class AdxRequestExt extends FullScreenAdBase {

}
