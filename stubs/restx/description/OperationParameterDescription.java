// Stand-in for RESTX's OperationParameterDescription: one parameter of an operation.
package restx.description;

public class OperationParameterDescription {
    public String name;
    public ParamType paramType;
    public String dataType;
    public boolean required;

    public enum ParamType {
        path, body
    }
}
