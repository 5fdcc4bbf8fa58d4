/*
 * Base for JSON entities identified by a subclass-supplied type tag plus a name. writeToJson emits
 * the "type" and "name" keys. readFromJson checks the incoming "type" against getType() before it
 * takes "name". equals and hashCode depend only on the concrete class and name.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public abstract class NamedTypedEntity
    implements JsonSerializable
{
    public String name;

    public NamedTypedEntity()
    {
    }

    public abstract String getType();

    @Override
    public void readFromJson(JSONObject jsonobject)
    {
        try
        {
            // A missing "type" key makes getString throw, and a wrong one throws here. Either way
            // the read stops before name is assigned.
            if(!jsonobject.getString("type").equals(getType()))
            {
                throw new JSONException("Invalid type");
            } else
            {
                name = jsonobject.getString("name");
                return;
            }
        }
        catch(Throwable throwable)
        {
            // The checked JSONException leaves unchanged through sneakyThrow, because the override
            // cannot declare it.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void writeToJson(JSONStringer jsonstringer)
    {
        try
        {
            jsonstringer.key("type").value(getType());
            jsonstringer.key("name").value(name);
        }
        catch(Throwable throwable)
        {
            throw sneakyThrow(throwable);
        }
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
        NamedTypedEntity namedtypedentity = (NamedTypedEntity)obj;
        return name == null ? namedtypedentity.name == null : name.equals(namedtypedentity.name);
    }

    @Override
    public int hashCode()
    {
        int i;
        if(name != null)
        {
            i = name.hashCode();
        } else
        {
            i = 0;
        }
        // Equal objects share their class and name, so hashing name alone (0 when null) keeps the
        // equals/hashCode contract.
        return i + 0;
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }

}
