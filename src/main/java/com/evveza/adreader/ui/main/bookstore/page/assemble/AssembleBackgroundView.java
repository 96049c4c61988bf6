/*
 * Shows an image loaded by URL, optionally under a gradient tinted from that image. With
 * showGradient, Glide's bitmap also goes through Palette: the most populous swatch is matched to
 * the nearest of 16 preset colors by distance in an HSV cone, and GradientView paints that color
 * as a translucent-to-opaque gradient over the top gradientHeight pixels and a solid fill below.
 * On failure the bundled default cover stands in, either shown directly or used only as the
 * palette source. init, run by every constructor, must create both children before loadImage is
 * called.
 */
package com.evveza.adreader.ui.main.bookstore.page.assemble;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.palette.graphics.Palette;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.evveza.adreader.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AssembleBackgroundView extends FrameLayout {

    /**
     * Candidate tint colors; applyPalette picks the one nearest the image's dominant swatch, and a
     * string hexToRgb cannot parse is dropped from the choice.
     */
    private static String[] presetColors = {"#8f4e4e", "#806969", "#9c6451", "#866c63",
            "#544268", "#655d6e", "#4b667c", "#768693",
            "#47717d", "#61767c", "#355c42", "#526e5c",
            "#836d49", "#83765f", "#474242", "#6a6363"};
    /**
     * Pixel height of the gradient band; 63 is used when no attributes are given or the first
     * styled attribute is absent.
     */
    private int gradientHeight = 63;
    /**
     * Shared by GradientView.onDraw, which switches it between the shader and a solid color on
     * each draw.
     */
    private Paint paint = new Paint();

    ImageView imageView;
    /**
     * Last preset chosen by applyPalette; stays null until a palette with at least one swatch has
     * been applied.
     */
    String selectedColor;
    GradientView gradientView;


    void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.H);
            gradientHeight = attr.getDimensionPixelSize(0, 63);
            attr.recycle();
        }
        // The image is added first and the gradient layer second, so the gradient draws over the
        // image; both fill the frame.
        imageView = new ImageView(context);
        FrameLayout.LayoutParams layoutParams = new LayoutParams(-1, -1);
        addView(imageView, layoutParams);
        gradientView= new GradientView(context);
        addView(gradientView, -1, -1);
    }

    public void loadImage(String url, boolean showGradient) {
        if (showGradient) {
            gradientView.setVisibility(View.VISIBLE);
        } else {
            gradientView.setVisibility(View.GONE);
        }
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Asks for 2-byte-per-pixel RGB_565 decoding where Glide can use it; the listener handles
        // success and failure before the result reaches imageView.
        Glide.with(imageView)
                .asBitmap()
                .load(url)
                .format(DecodeFormat.PREFER_RGB_565)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        if (showGradient) {
                            // With the gradient on, the default cover is decoded only to feed the
                            // palette; imageView itself is not given it here.
                            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.default_cover);
                            extractPalette(bitmap);
                        } else {
                            imageView.setImageResource(R.drawable.default_cover);
                        }
                        // Returning true stops Glide from delivering the failure to the target,
                        // so the default cover set above stays.
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        if (showGradient) {
                            extractPalette(resource);
                        } else {
                            imageView.setImageBitmap(resource);
                        }
                        // Returning false lets Glide also put the bitmap into imageView through
                        // into(), so the image shows in both modes.
                        return false;
                    }

                    private void extractPalette(Bitmap bitmap) {
                        // The palette is generated asynchronously and handed to applyPalette when
                        // ready.
                        Palette.from(bitmap).generate((p) -> {
                            applyPalette(p);
                        });
                    }

                    private void applyPalette(Palette p) {
                        // A null palette or one without swatches leaves the overlay as it was,
                        // which draws nothing if no color was ever set.
                        if (p != null && !p.getSwatches().isEmpty()) {
                            List<Palette.Swatch> swatches = new ArrayList<>(p.getSwatches());
                            // Sorts by population in descending order, so index 0 is the most
                            // common swatch; a palette with no swatch is skipped above.
                            Collections.sort(swatches, (a, b) -> b.getPopulation() - a.getPopulation());
                            int[] rgb1 = toRgb(swatches.get(0).getRgb());
                            List<ColorDistance> colorDistances = new ArrayList<>(presetColors.length);
                            for (String presetColor : presetColors) {
                                int[] rgb2 = hexToRgb(presetColor);
                                if (rgb2 != null) {
                                    double distance = hsvDistance(rgb1, rgb2);
                                    colorDistances.add(new ColorDistance(presetColor, distance));
                                }
                            }
                            // Ascending by distance so index 0 is the nearest preset;
                            // Collections.sort is stable, so on a tie the preset listed first
                            // wins.
                            Collections.sort(colorDistances, (a, b) ->
                            {
                                if (Double.compare(a.distance, b.distance) == 0) {
                                    return 0;
                                } else {
                                    return a.distance < b.distance ? -1 : 1;
                                }
                            });
                            // All 16 presets parse, so the list is never empty here.
                            selectedColor = colorDistances.get(0).colorHex;
                            gradientView.setColorHex(selectedColor);
                        }
                    }

                    // 把两种颜色放进HSV圆锥，求两点间的欧氏距离
                    private double hsvDistance(int[] rgb1, int[] rgb2) {
                        // A color maps to x,y = radius·s·v·cos/sin(hue) and depth = height·(1−v),
                        // so bright saturated colors spread out on the rim and dark ones converge
                        // toward the apex.
                        double height = Math.cos(0.5235987755982988) * 100.0;
                        double radius = Math.sin(0.5235987755982988) * 100.0;
                        HsvColor hsv1 = new HsvColor(rgb1);
                        HsvColor hsv2 = new HsvColor(rgb2);
                        // Hue comes in degrees and is turned into radians; e.g. hue 180 gives π,
                        // so cos is −1 and the point lies on the negative x side.
                        double x1 = hsv1.value * radius * hsv1.saturation * Math.cos(hsv1.hue / 180.0F * Math.PI);
                        double y1 = hsv1.value * radius * hsv1.saturation * Math.sin(hsv1.hue / 180.0F * Math.PI);
                        float depth1 = 1.0F - hsv1.value;
                        double x2 = hsv2.value * radius * hsv2.saturation * Math.cos(hsv2.hue / 180.0F * Math.PI);
                        double y2 = radius * hsv2.value * hsv2.saturation * Math.sin(hsv2.hue / 180.0F * Math.PI);
                        double z2 = height * (1.0F - hsv2.value);
                        double dx = x1 - x2;
                        double dy = y1 - y2;
                        double dz = depth1 * height - z2;
                        // Example: pure white (s=0, v=1) sits at (0,0,0) and black (v=0) at
                        // (0,0,height), so their distance is height; two grays with equal v are 0
                        // apart whatever their hue.
                        return Math.sqrt(dx * dx + dy * dy + dz * dz);
                    }

                    class HsvColor {
                        float hue;
                        float saturation;
                        float value;

                        HsvColor(int[] rgb) {
                            float[] hsv = new float[3];
                            // Alpha is forced to 255; colorToHSV fills hue in [0,360) and
                            // saturation and value in [0,1].
                            Color.colorToHSV(Color.argb(255, rgb[0], rgb[1], rgb[2]), hsv);
                            hue = hsv[0];
                            saturation = hsv[1];
                            value = hsv[2];
                        }
                    }

                    class ColorDistance {
                        String colorHex;
                        double distance;

                        ColorDistance(String colorHex, double distance) {
                            this.colorHex = colorHex;
                            this.distance = distance;
                        }
                    }

                    // Keeps the low 24 bits as three bytes; e.g. 0x8f4e4e gives {143, 78, 78}, and
                    // any alpha byte is dropped.
                    private int[] toRgb(int hex) {
                        return new int[]{hex >> 16 & 255, hex >> 8 & 255, hex & 255};
                    }

                    private int[] hexToRgb(String hex) {
                        try {
                            // Integer.decode reads the leading # as hex; a rejected string is
                            // logged and returns null, which applyPalette skips.
                            int rgb = Integer.decode(hex);
                            return toRgb(rgb);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return null;
                        }
                    }
                })
                .into(imageView);
    }

    public AssembleBackgroundView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public AssembleBackgroundView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AssembleBackgroundView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private class GradientView extends View {
        int[] colors;
        LinearGradient gradient;
        String currentColorHex;

        public GradientView(Context context) {
            super(context);
        }

        public void setColorHex(String colorHex) {
            // Null or the color already shown returns early, so repeated loads landing on the same
            // preset skip rebuilding the shader and redrawing.
            if (colorHex == null || colorHex.equals(currentColorHex)) {
                return;
            }
            this.currentColorHex = colorHex;
            // Prefixing 88 turns #8f4e4e into #888f4e4e, the same color at alpha 0x88 (136 of
            // 255); the second entry is fully opaque.
            colors = new int[]{Color.parseColor(colorHex.replace("#", "#88")), Color.parseColor(colorHex)};
            // The gradient spans y=0 to gradientHeight and is only drawn inside that band, so the
            // MIRROR tiling never shows.
            gradient = new LinearGradient(0, 0, 0, gradientHeight, colors, null, Shader.TileMode.MIRROR);
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Draws nothing until setColorHex has run once, leaving the image uncovered.
            if (gradient != null && colors != null) {
                paint.setShader(gradient);
                canvas.drawRect(0, 0, getWidth(), gradientHeight, paint);
                // The shader is cleared before the solid fill, or the lower rect would use the
                // gradient instead of colors[1].
                paint.setShader(null);
                paint.setColor(colors[1]);
                canvas.drawRect(0, gradientHeight, getWidth(), getHeight(), paint);
            }
        }
    }
}
