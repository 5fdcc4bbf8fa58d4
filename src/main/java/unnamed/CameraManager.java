/*
 * Detaches camera use cases from the cameras kept in one shared LifecycleCameraRepository, reached
 * through the single INSTANCE. Both methods first call
 * NavControllerUtil.Companion.checkInitialized. They then hold the repository lock for the whole
 * walk over its camera map and take each camera's own lock only while changing its use-case
 * adapter, so the locks always nest repository first, camera second.
 */
package unnamed;

import android.content.Context;

import androidx.camera.lifecycle.LifecycleCamera;
import androidx.camera.lifecycle.LifecycleCameraRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class CameraManager {

    public static final CameraManager INSTANCE = new CameraManager();

    public Context appContext;

    public CameraCore cameraCore;

    public final LifecycleCameraRepository cameraRepository = new LifecycleCameraRepository();


    public void unbindAll() {
        NavControllerUtil.Companion.checkInitialized();

        LifecycleCameraRepository repository = cameraRepository;
        synchronized (repository.mLock) {
            for (LifecycleCameraRepository.Key key : repository.mCameraMap.keySet()) {
                LifecycleCamera camera = repository.mCameraMap.get(key);
                // remove every use case from the camera, then mark its owner inactive
                synchronized (camera.mLock) {
                    UseCaseAdapter adapter = camera.mCameraUseCaseAdapter;
                    adapter.removeUseCases(adapter.getUseCases());
                }
                // setInactive runs for every camera here, even one that had no use cases before
                // the call.
                repository.setInactive(camera.getLifecycleOwner());
            }
        }
    }

    public void unbind(UseCase... useCases) {
        NavControllerUtil.Companion.checkInitialized();

        LifecycleCameraRepository repository = cameraRepository;
        List list = Arrays.asList(useCases);
        synchronized (repository.mLock) {
            Iterator<LifecycleCameraRepository.Key> iterator = repository.mCameraMap.keySet().iterator();
            while (iterator.hasNext()) {
                LifecycleCameraRepository.Key key = iterator.next();
                LifecycleCamera camera = repository.mCameraMap.get(key);
                boolean hadUseCases = !camera.getUseCases().isEmpty();
                synchronized (camera.mLock) {
                    // A fresh copy is needed for each camera because retainAll trims it to the use
                    // cases this adapter holds, and the fixed-size list from Arrays.asList cannot
                    // shrink; with [A, B] attached and unbind(B, C), only B is removed.
                    List<UseCase> toRemove = new ArrayList<>(list);
                    UseCaseAdapter adapter = camera.mCameraUseCaseAdapter;
                    toRemove.retainAll(adapter.getUseCases());
                    adapter.removeUseCases(toRemove);
                }
                // Only a camera that went from some use cases to none marks its owner inactive, so
                // in the example above A remains and nothing changes; a call with no arguments
                // removes nothing.
                if (hadUseCases && camera.getUseCases().isEmpty()) {
                    repository.setInactive(camera.getLifecycleOwner());
                }
            }
            return;
        }
    }


}
