/*
 * Creates a CloseableStore class by reflection, so the class needs an accessible no-argument
 * constructor. Both reflective failures become a RuntimeException that names the class.
 */
package unnamed;

/**
 * Creates stores through their public no-argument constructor; ViewModelFactory extends it for
 * stores that take the Application.
 */
public class FactoryBase {

    public <T extends CloseableStore> T create(Class<T> modelClass) {
        try {
            return modelClass.newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    }
}
