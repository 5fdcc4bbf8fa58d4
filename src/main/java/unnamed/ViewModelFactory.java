/*
 * Creates model objects: types assignable to DefaultBase are built reflectively through a public
 * constructor taking the Application, and all other types are handed to FactoryBase.
 */
package unnamed;

import android.app.Application;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class ViewModelFactory extends FactoryBase {

    public static ViewModelFactory instance;

    public Application application;

    public ViewModelFactory(Application application) {
        this.application = application;
    }

    @Override
    public <T extends CloseableStore> T create(Class<T> modelClass) {
        if (DefaultBase.class.isAssignableFrom(modelClass)) {
            //noinspection TryWithIdenticalCatches
            try {
                // getConstructor finds only public constructors, so a DefaultBase subtype without
                // a public (Application) constructor ends in NoSuchMethodException.
                Constructor<T> constructor = modelClass.getConstructor(Application.class);
                return constructor.newInstance(application);
            } catch (NoSuchMethodException e) {
                // Every reflective failure, including an exception thrown by the constructor
                // itself, is rethrown unchecked with the requested class in the message.
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            } catch (InstantiationException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            }
        }
        return super.create(modelClass);
    }
}
