// Stand-in for RESTX's OperationDescription: one operation of the API docs.
package restx.description;

import java.util.ArrayList;
import java.util.List;

public class OperationDescription {
    public String httpMethod;
    public String path;
    public List<OperationParameterDescription> parameters = new ArrayList<>();
    public String responseClass;
}
