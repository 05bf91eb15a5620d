// Stand-in for the evmero watch SDK's JieLi authentication listener (df.a_2 is the name the shrinker gave it).
package df;

public interface a_2 {
    void onRcspAuthStart();

    void onRcspAuthSuccess();

    void onRcspAuthFailed();
}
