/*
 * Builds view models whose constructor may take a SavedStateHolder. create(key, class) looks for a
 * constructor with a matching signature. If there is none, the plain factory picked in the
 * constructor builds the model. Otherwise create fills a holder from the default arguments and any
 * state restored for the key, then attaches a SavedStateHandleController to the registry and
 * lifecycle. It then builds the model and stores the controller on it under a tag. create(class)
 * uses the class's canonical name as the key, and attachHandle re-links a model that already
 * exists.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.SavedStateHandleController;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public final class SavedStateViewModelFactory extends ProviderFactory {
    public final Application application;
    public final Factory factory;
    public final StateRegistry savedStateRegistry;
    public final Lifecycle lifecycle;
    public final Bundle defaultArgs;

    /**
     * Matching needs these exact parameter types in this order, (Application, SavedStateHolder); a
     * constructor that takes an Application subclass does not match.
     */
    public static final Class<?>[] ANDROID_VIEWMODEL_SIGNATURE =
            new Class[]{Application.class, SavedStateHolder.class};
    public static final Class<?>[] VIEWMODEL_SIGNATURE = new Class[]{SavedStateHolder.class};

    @SuppressLint("LambdaLast")
    public SavedStateViewModelFactory(Application application,
                               RegistryOwner owner,
                               Bundle defaultArgs) {
        savedStateRegistry = owner.getSavedStateRegistry();
        lifecycle = owner.getLifecycle();
        this.defaultArgs = defaultArgs;
        this.application = application;
        // The fallback factories live in static fields, so the first Application passed creates
        // the shared ApplicationFactory, and later instances reuse it.
        if (application != null) {
            if (ApplicationFactory.appInstance == null) {
                ApplicationFactory.appInstance = new ApplicationFactory(application);
            }
            factory = ApplicationFactory.appInstance;
        } else {
            if (DefaultFactory.instance == null) {
                DefaultFactory.instance = new DefaultFactory();
            }
            factory = DefaultFactory.instance;
        }
    }

    public static <T> Constructor<T> findMatchingConstructor(Class<T> modelClass,
                                                             Class<?>[] signature) {
        // getConstructors returns only public constructors, so a non-public one is never matched,
        // and the model is then built by the plain factory.
        for (Constructor<?> constructor : modelClass.getConstructors()) {
            // Ignore constructors that don't match
            if (Arrays.equals(signature, constructor.getParameterTypes())) {
                @SuppressWarnings("unchecked")
                Constructor<T> result = (Constructor<T>) constructor;
                return result;
            }
        }
        return null;
    }

    @Override
    public <T extends CloseableStore> T create(String key,
                                               Class<T> modelClass) {
        boolean isAndroidViewModel = AppViewModel.class.isAssignableFrom(modelClass);
        Constructor<T> constructor;
        // With a null application even an AppViewModel subclass is looked up by the one-argument
        // signature.
        if (isAndroidViewModel && application != null) {
            constructor = findMatchingConstructor(modelClass, ANDROID_VIEWMODEL_SIGNATURE);
        } else {
            constructor = findMatchingConstructor(modelClass, VIEWMODEL_SIGNATURE);
        }
        // doesn't need SavedStateHolder
        if (constructor == null) {
            return factory.create(modelClass);
        }

        Bundle restoredState = savedStateRegistry.consumeRestoredStateForKey(key);
        Class<?>[] acceptedClasses = SavedStateHolder.SUPPORTED_TYPES;
        SavedStateHolder handle;
        if (restoredState == null && defaultArgs == null) {
            handle = new SavedStateHolder();
        } else {
            // Defaults go in first and restored entries are written over them, so restored values
            // win: defaults {id=1} and restored keys [id], values [2] give id=2.
            HashMap<String, Object> state = new HashMap<>();
            if (defaultArgs != null) {
                for (String argKey : defaultArgs.keySet()) {
                    state.put(argKey, defaultArgs.get(argKey));
                }
            }
            if (restoredState == null) {
                handle = new SavedStateHolder(state);
            } else {
                // restored state is stored as two parallel lists of keys and values
                ArrayList<?> keys = restoredState.getParcelableArrayList("keys");
                ArrayList<?> values = restoredState.getParcelableArrayList("values");
                // The lists are paired by index, so three keys with two values are rejected.
                if (keys == null || values == null || keys.size() != values.size()) {
                    throw new IllegalStateException("Invalid bundle passed as restored state");
                }
                for (int i = 0; i < keys.size(); i++) {
                    // Each key is cast to String, so a key of another type fails here with
                    // ClassCastException.
                    state.put((String) keys.get(i), values.get(i));
                }
                handle = new SavedStateHolder(state);
            }
        }

        final SavedStateHandleController controller = new SavedStateHandleController(key, handle);
        controller.attachToLifecycle(savedStateRegistry, lifecycle);
        SavedStateHandleController.tryToAddRecreator(savedStateRegistry, lifecycle);
        T viewmodel;
        try {
            if (isAndroidViewModel && application != null) {
                viewmodel = constructor.newInstance(application, handle);
            } else {
                viewmodel = constructor.newInstance(handle);
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Failed to access " + modelClass, e);
        } catch (InstantiationException e) {
            throw new RuntimeException("A " + modelClass + " cannot be instantiated.", e);
        } catch (InvocationTargetException e) {
            // Passes on the constructor's own exception as the cause, not the reflective wrapper.
            throw new RuntimeException("An exception happened in constructor of "
                    + modelClass, e.getCause());
        }
        // The controller is kept on the model under this tag, which ties the model to the handle
        // registered above.
        viewmodel.putIfAbsent("androidx.lifecycle.savedstate.vm.tag", controller);
        return viewmodel;
    }

    @Override
    public <T extends CloseableStore> T create(Class<T> modelClass) {
        String canonicalName = modelClass.getCanonicalName();
        // Local and anonymous classes have no canonical name; for others the key is a name such as
        // com.example.MyModel, so two models of the same class share a key.
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        return create(canonicalName, modelClass);
    }

    @Override
    public void attachHandle(CloseableStore viewModel) {
        SavedStateHandleController.attachHandleIfNeeded(viewModel, savedStateRegistry, lifecycle);
    }
}
