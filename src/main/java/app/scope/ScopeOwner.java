/*
 * Declares one method through which implementers hand out their scope object.
 */
package app.scope;

/**
 * 作用域持有者接口
 */
public interface ScopeOwner {
    org.koin.core.scope.a_2 getScope();
}
