/*
 * Turns each emission of a login flow into SignInScreenVM state. On success it stores the session,
 * publishes SuccessLogin and reports analytics. The LoginType passed at construction tags the
 * success event, which lets one collector class serve the normal, Google and Facebook logins.
 */
package com.torrorix.hotdeals.ui.login.compose.signIn

import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.core.model.response.LoginResponseDto
import kotlinx.coroutines.flow.FlowCollector
import auth.LoginType

internal class LoginStateCollector(private val vm: SignInScreenVM, private val loginType: LoginType): FlowCollector<ResponseState<*>> {

    override suspend fun emit(value: ResponseState<*>) = handleState(value)

    private suspend fun handleState(state: ResponseState<*>) {
        when (state) {
            is ResponseState.Error -> vm.mutableState.value = SignInState.ShowDialog(state.errorMessage)
            is ResponseState.Loading -> if(state.loading) vm.mutableState.value = SignInState.LoadingState
            is ResponseState.Success<*> -> {
               val response = (state.data as LoginResponseDto)
                // saveLogin is called before SuccessLogin is published, so the session store has
                // been handed the response by the time observers see that state.
                vm.userManager.saveLogin(response)
                vm.mutableState.value = SignInState.SuccessLogin(response.showZennoNix)
                vm.analyticsManager.setUserProperties(response.userAnalyticMap)
                vm.analyticsManager.trackLoginSuccess(loginType.name)
            }
        }
    }

}
