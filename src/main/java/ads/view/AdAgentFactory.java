/*
 * Creates agents by id; loaders ask for 0 first and 2 as a fallback, and treat a null fallback as
 * none.
 */
package ads.view;

public interface AdAgentFactory {
    AdAgent createAgent(int id);
}
