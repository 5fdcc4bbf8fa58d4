package unnamed;

import android.os.Bundle;
import android.os.Parcel;

import java.util.List;

/**
 * call returns its result directly. callAsync delivers a list of Parcels through the sender.
 */
public interface RemoteCallService {
    void callAsync(String method,ResultSender<List<Parcel>> s);

    RemoteResult call(String method, int retType,Bundle args);
}
