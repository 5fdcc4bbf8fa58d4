/*
 * Holds six optional strings about a wrapping SDK and a live-update package, with JSON read and
 * write and value equality. Both JSON methods use each field's name as its key. equals and
 * hashCode cover all six fields, and each one treats two nulls as equal and hashes null as 0.
 */
package unnamed;

import org.json.JSONObject;
import org.json.JSONStringer;

public class WrapperMetadata
    implements JsonSerializable
{
    public String wrapperSdkVersion;
    public String wrapperSdkName;
    public String wrapperRuntimeVersion;
    public String liveUpdateReleaseLabel;
    public String liveUpdateDeploymentKey;
    public String liveUpdatePackageHash;

    public WrapperMetadata()
    {
    }

    @Override
    public void readFromJson(JSONObject json)
    {
        // optString with a null fallback leaves a field null when its key is absent, rather than
        // storing an empty string. Non-string values such as numbers come back in their text form.
        wrapperSdkVersion = json.optString("wrapperSdkVersion", null);
        wrapperSdkName = json.optString("wrapperSdkName", null);
        wrapperRuntimeVersion = json.optString("wrapperRuntimeVersion", null);
        liveUpdateReleaseLabel = json.optString("liveUpdateReleaseLabel", null);
        liveUpdateDeploymentKey = json.optString("liveUpdateDeploymentKey", null);
        liveUpdatePackageHash = json.optString("liveUpdatePackageHash", null);
    }

    @Override
    public void writeToJson(JSONStringer stringer)
    {
        // Each field is written through PermissionUtil.writeValue under the same key that
        // readFromJson reads. The call order sets the key order in the output.
        PermissionUtil.writeValue(stringer, "wrapperSdkVersion", wrapperSdkVersion);
        PermissionUtil.writeValue(stringer, "wrapperSdkName", wrapperSdkName);
        PermissionUtil.writeValue(stringer, "wrapperRuntimeVersion", wrapperRuntimeVersion);
        PermissionUtil.writeValue(stringer, "liveUpdateReleaseLabel", liveUpdateReleaseLabel);
        PermissionUtil.writeValue(stringer, "liveUpdateDeploymentKey", liveUpdateDeploymentKey);
        PermissionUtil.writeValue(stringer, "liveUpdatePackageHash", liveUpdatePackageHash);
    }

    @Override
    public boolean equals(Object obj)
    {
        if(this == obj)
        {
            return true;
        }
        if(obj == null || getClass() != obj.getClass())
        {
            return false;
        }
        WrapperMetadata wrappermetadata = (WrapperMetadata)obj;
        // Fields are compared pairwise in declaration order. Two nulls match, a null against a
        // non-null does not, and the first mismatch short-circuits the rest.
        return (wrapperSdkVersion == null ? wrappermetadata.wrapperSdkVersion == null : wrapperSdkVersion.equals(wrappermetadata.wrapperSdkVersion)) && (wrapperSdkName == null ? wrappermetadata.wrapperSdkName == null : wrapperSdkName.equals(wrappermetadata.wrapperSdkName)) && (wrapperRuntimeVersion == null ? wrappermetadata.wrapperRuntimeVersion == null : wrapperRuntimeVersion.equals(wrappermetadata.wrapperRuntimeVersion)) && (liveUpdateReleaseLabel == null ? wrappermetadata.liveUpdateReleaseLabel == null : liveUpdateReleaseLabel.equals(wrappermetadata.liveUpdateReleaseLabel)) && (liveUpdateDeploymentKey == null ? wrappermetadata.liveUpdateDeploymentKey == null : liveUpdateDeploymentKey.equals(wrappermetadata.liveUpdateDeploymentKey)) && (liveUpdatePackageHash == null ? wrappermetadata.liveUpdatePackageHash == null : liveUpdatePackageHash.equals(wrappermetadata.liveUpdatePackageHash));
    }

    @Override
    public int hashCode()
    {
        int i;
        if(wrapperSdkVersion != null)
        {
            i = wrapperSdkVersion.hashCode();
        } else
        {
            i = 0;
        }
        // Each step adds the next field's hash to the running value and multiplies by 31. For
        // example, with only wrapperSdkName set to hash k, the result is k·31⁴: the later zero
        // hashes add nothing, and each of their steps multiplies by 31 again.
        int j = (i + 0) * 31;
        int k;
        if(wrapperSdkName != null)
        {
            k = wrapperSdkName.hashCode();
        } else
        {
            k = 0;
        }
        int l = (j + k) * 31;
        int i1;
        if(wrapperRuntimeVersion != null)
        {
            i1 = wrapperRuntimeVersion.hashCode();
        } else
        {
            i1 = 0;
        }
        int j1 = (l + i1) * 31;
        int k1;
        if(liveUpdateReleaseLabel != null)
        {
            k1 = liveUpdateReleaseLabel.hashCode();
        } else
        {
            k1 = 0;
        }
        int l1 = (j1 + k1) * 31;
        int i2;
        if(liveUpdateDeploymentKey != null)
        {
            i2 = liveUpdateDeploymentKey.hashCode();
        } else
        {
            i2 = 0;
        }
        int j2 = (l1 + i2) * 31;
        int k2;
        if(liveUpdatePackageHash != null)
        {
            k2 = liveUpdatePackageHash.hashCode();
        } else
        {
            k2 = 0;
        }
        // The last field's hash is added without a further multiply. Java int overflow wraps
        // silently, so large sums wrap around rather than throwing.
        return j2 + k2;
    }
}
