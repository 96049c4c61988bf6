package sdk.session;

import android.view.View;

import androidx.annotation.Nullable;

import com.iab.omid.library.mmadbridge.adsession.FriendlyObstructionPurpose;

import sdk.view.ViewReference;

/**
 * Holds a view registered as a friendly obstruction, its purpose and an optional description.
 */
public class FriendlyObstruction {
    /**
     * The view is kept through a reference wrapper, not as a direct field.
     */
    private final ViewReference viewWrapper;
    private final String className;
    private final FriendlyObstructionPurpose purpose;
    private final String description;

    /**
     * Wraps the view in a {@link ViewReference}.
     *
     * @param view the Android view as a friendly obstruction.
     */
    public FriendlyObstruction(View view, FriendlyObstructionPurpose friendlyObstruction, @Nullable String detailedReason) {
        this.viewWrapper = new ViewReference(view);
        // Read once at construction; it is null for classes without a canonical name, such as
        // anonymous ones.
        this.className = view.getClass().getCanonicalName();
        this.purpose = friendlyObstruction;
        // May be null.
        this.description = detailedReason;
    }

    /**
     * Null when no reason was given.
     */
    public String getDescription() {
        return description;
    }

    public FriendlyObstructionPurpose getPurpose() {
        return purpose;
    }

    public ViewReference getViewWrapper() {
        return viewWrapper;
    }

    public String getClassName() {
        return className;
    }
}
