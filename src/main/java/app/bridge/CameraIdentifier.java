/*
 * Pairs a non-empty list of camera ids with an optional compat Identifier and gives the pair value
 * semantics: equals and hashCode combine both fields, and toString joins the ids with commas. The
 * list is stored as passed, not copied, so later changes to it show through.
 */
package app.bridge;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import common.StringHelpers;
import identity.Identifier;
import util.Conditions;

public final class CameraIdentifier
{
    public final ArrayList cameraIds;
    public final Identifier compatId;

    /**
     * The fields are assigned before the check, but an empty list still makes construction fail. A
     * null list fails at isEmpty.
     */
    public CameraIdentifier(ArrayList cameraIds, Identifier compatId)
    {
        super();
        this.cameraIds = cameraIds;
        this.compatId = compatId;
        Conditions.checkArgument("Camera ID set cannot be empty.", !cameraIds.isEmpty());
    }

    /**
     * Valid only when there is exactly one id. That id must be a String, or the cast fails.
     */
    public final String getInternalId() {
        Conditions.checkState("getInternalId() is only available for single-camera identifiers.", this.cameraIds.size() == 1);

        return (String) CollectionsKt.single(this.cameraIds);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CameraIdentifier)) {
            return false;
        }

        CameraIdentifier cameraIdentifier = (CameraIdentifier)other;

        ArrayList cameraIds = cameraIdentifier.cameraIds;
        // The list comparison is order-sensitive, so ids [a, b] and [b, a] are not equal. compatId
        // is compared null-safely.
        return this.cameraIds.equals(cameraIds) && Intrinsics.areEqual(this.compatId, cameraIdentifier.compatId);
    }

    @Override
    public final int hashCode() {
        int result = this.cameraIds.hashCode();
        // For example, a null compatId gives 31 * cameraIds.hashCode().
        int hash = 31 * result;
        Identifier compatId = this.compatId;
        return hash + (compatId != null ? compatId.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CameraIdentifier{cameraIds=")
                .append(CollectionsKt.joinToString(this.cameraIds, ",", "", "", -1, "...", null));
        Object compatId = this.compatId;

        String suffix = "";
        if (compatId != null) {
            suffix = ", compatId=" + compatId;
        }
        return StringHelpers.appendClosing(sb, suffix, '}');
    }
}
